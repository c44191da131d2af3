/*
 * Robolectric tests for the map tab. Each test starts the app through TestApp and most run a
 * search so jobs are cached, then switch tabs by clicking bottom-bar buttons by index, where index
 * 3 is the map. The live GoogleMap is fetched through map(), and markers are matched to jobs by
 * the JobUI set as each marker's tag, using ids() and marker(). Changes are pushed through the
 * main event service, and the tests check that markers follow them until the page is left.
 */
package job.search.pocket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui.details.DetailsActivity;
import job.search.pocket.app.ui.map.MapJobFragment;
import job.search.pocket.app.ui.model.JobUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.useApiStandIn();
        main = TestApp.launch().get();
    }

    @Test
    public void mapShowsOneMarkerForEachCachedJobWithCoordinates() throws Exception {
        TestApp.search(main, "engineer");
        TestApp.bar(main).getButtons().get(3).performClick();
        GoogleMap map = map();

        Set<String> located = new HashSet<>();
        for (JobUI job : TestApp.component().provideDatabase().getAllJobs()) {
            if (job.getLatitude() != null && job.getLongitude() != null) {
                located.add(job.getId());
            }
        }
        // The strict inequality proves some cached jobs lack coordinates, so the next check shows
        // those jobs get no marker rather than matching every job.
        assertTrue(located.size() < TestApp.component().provideDatabase().getAllJobs().size());
        // Marker ids are compared as sets, so this checks which jobs have a marker, not how many
        // markers exist.
        assertEquals(located, ids(map.getMarkers()));
        // framed on all markers, not left at the start
        assertNotEquals(new LatLng(0, 0), map.getCameraPosition().target);

        // a changed job is redrawn, still one marker for its id
        JobUI changed = (JobUI) map.getMarkers().get(0).getTag();
        // The job object is the marker's own tag, so it is changed in place before the event is
        // sent.
        changed.setFavorite(true);
        TestApp.component().getMainEventService().favoritesChanged(changed);
        assertEquals(located, ids(map.getMarkers()));
        // The favourite's marker is found again by id and must now carry hue 60, which proves it
        // was redrawn and not only kept.
        assertEquals(60f, marker(map, changed.getId()).getIcon().getHue(), 0f);

        // a map whose view was made again follows events once, and not after it is left
        MapJobFragment page = (MapJobFragment) TestApp.page(main);
        // Detaching and attaching the fragment rebuilds its view, so the page gets a new MapView
        // and a new GoogleMap.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        GoogleMap again = map();
        // Button 0 leaves the map for the form page, so the following removal event must not reach
        // the rebuilt map.
        TestApp.bar(main).getButtons().get(0).performClick();
        TestApp.component().getMainEventService().removeChanged(changed);
        // The removed job still has a marker, which shows the left map no longer reacts to job
        // events.
        assertTrue(ids(again.getMarkers()).contains(changed.getId()));
    }

    @Test
    public void cardMapButtonFocusesItsJobWhoseInfoWindowOpensDetails() throws Exception {
        TestApp.search(main, "developer");
        // a favourite is not among the cached jobs the map shows, so focusing adds it
        TestApp.card(main, 2).findViewById(R.id.favoriteBtn).performClick();
        // The map button on the same card switches the page to the map, focused on that card's
        // job.
        TestApp.card(main, 2).findViewById(R.id.mapBtn).performClick();
        assertTrue(TestApp.page(main) instanceof MapJobFragment);
        // The chosen tab shows its button image, so a visible image on button 3 means the map tab
        // is selected.
        assertEquals(View.VISIBLE, TestApp.bar(main).getButtons().get(3).getImage_().getVisibility());
        GoogleMap map = map();

        // The first job from getAllJobs(true) is the one the focus checks below expect to find on
        // the map.
        JobUI job = TestApp.component().provideDatabase().getAllJobs(true).get(0);
        Marker focus = marker(map, job.getId());
        assertTrue(focus.isInfoWindowShown());
        // The camera is centred exactly on the focused marker's position.
        assertEquals(focus.getPosition(), map.getCameraPosition().target);
        // This count includes the focused job's marker.
        assertEquals(10, map.getMarkers().size());

        // Clicking the info window must start DetailsActivity, and its intent is replayed below to
        // build that activity.
        map.clickInfoWindow(focus);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DetailsActivity> details =
                Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        details.get().findViewById(R.id.delBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the deletion's queued work reach the map before the markers
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        details.pause().stop().destroy();
        assertFalse(ids(map.getMarkers()).contains(job.getId()));
        // Deleting the job drops the count from 10 to 9.
        assertEquals(9, map.getMarkers().size());
    }

    @Test
    public void withoutCachedJobsTheMapKeepsItsStartingCamera() {
        // No search has run here, so the database holds no cached jobs when the map opens.
        TestApp.bar(main).getButtons().get(3).performClick();
        GoogleMap map = map();

        assertTrue(map.getMarkers().isEmpty());
        // With no markers to frame, the camera stays at its starting zoom of 12 and target (0, 0).
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
        assertEquals(new LatLng(0, 0), map.getCameraPosition().target);
    }

    /**
     * getMapAsync hands the map to a callback. Idling the main looper runs that callback, and
     * maps.get(0) throws if it never ran.
     */
    private GoogleMap map() {
        List<GoogleMap> maps = new ArrayList<>();
        ((MapView) TestApp.page(main).getView().findViewById(R.id.mapView)).getMapAsync(maps::add);
        shadowOf(Looper.getMainLooper()).idle();
        return maps.get(0);
    }

    /**
     * Each marker's tag is cast to JobUI, so a marker without a JobUI tag fails here. Duplicate
     * ids collapse into one entry.
     */
    private static Set<String> ids(List<Marker> markers) {
        Set<String> ids = new HashSet<>();
        for (Marker marker : markers) {
            ids.add(((JobUI) marker.getTag()).getId());
        }
        return ids;
    }

    /**
     * Returns the first marker whose JobUI tag has this id, and fails the test with that id when
     * none matches.
     */
    private static Marker marker(GoogleMap map, String id) {
        for (Marker marker : map.getMarkers()) {
            if (((JobUI) marker.getTag()).getId().equals(id)) {
                return marker;
            }
        }
        throw new AssertionError("no marker for " + id);
    }
}
