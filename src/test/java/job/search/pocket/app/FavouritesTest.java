/*
 * Robolectric tests of liking, listing and deleting jobs across the main screen's tabs and the
 * details screen. setUp launches the main activity and takes the Database from
 * TestApp.component(), so the tests can check storage alongside what the screens show. Searches
 * for "developer" fill the list from the API set up before launch, and counts such as 14 depend on
 * that response. Confirmation dialogs are answered through ShadowAlertDialog, and the main looper
 * is idled afterwards so the work their handlers post has run before the asserts.
 */
package job.search.pocket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui._main.MainEventService;
import job.search.pocket.app.ui.details.DetailsActivity;
import job.search.pocket.app.ui.details.DetailsFragment;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.database.Database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private MainActivity main;
    private Database database;

    @Before
    public void setUp() throws Exception {
        // Called before launch, so the setting is in place when the main screen starts.
        TestApp.useApiStandIn();
        main = TestApp.launch().get();
        database = TestApp.component().provideDatabase();
    }

    @Test
    public void starredJobsAreListedInLikesUntilUnstarred() throws Exception {
        // Tab 2 is the liked list, which shows emptyRes while nothing is liked.
        TestApp.bar(main).getButtons().get(2).performClick();
        // Lays the list out so its children and the page's views exist before checking them.
        TestApp.layout(TestApp.list(main));
        assertEquals(View.VISIBLE, TestApp.page(main).getView().findViewById(R.id.emptyRes).getVisibility());

        TestApp.bar(main).getButtons().get(0).performClick();
        TestApp.search(main, "developer");
        // Starring cards 0 and 2 of the search results stores exactly two favourites.
        TestApp.card(main, 0).findViewById(R.id.favoriteBtn).performClick();
        TestApp.card(main, 2).findViewById(R.id.favoriteBtn).performClick();
        assertEquals(2, database.getAllJobs(true).size());

        TestApp.bar(main).getButtons().get(2).performClick();
        // Two liked jobs plus one more row that the list adds.
        assertEquals(2 + 1, TestApp.list(main).getAdapter().getItemCount());
        // Unstarring from the liked list itself.
        TestApp.card(main, 0).findViewById(R.id.favoriteBtn).performClick();

        // Leaving the tab and coming back reloads the list, so the unstarred job is gone: 1 + 1.
        TestApp.bar(main).getButtons().get(1).performClick();
        TestApp.bar(main).getButtons().get(2).performClick();
        assertEquals(1 + 1, TestApp.list(main).getAdapter().getItemCount());
        assertEquals(View.GONE, TestApp.page(main).getView().findViewById(R.id.emptyRes).getVisibility());
    }

    @Test
    public void detailsShowTheJobPageAndALikeReachesTheList() throws Exception {
        TestApp.search(main, "developer");
        // The test pairs card 2 in the list with the second stored job.
        JobUI job = database.getAllJobs().get(1);
        ActivityController<DetailsActivity> details = openDetails(2);

        WebView web = (WebView) details.get().findViewById(R.id.webView);
        // The page address is the job's server_url with "#job_" and its id appended.
        assertEquals(job.getServer_url() + "#job_" + job.getId(), shadowOf(web).getLastLoadedUrl());
        details.get().findViewById(R.id.likeBtn).performClick();
        // A like swaps the icons and is stored at once, before the screen closes.
        assertEquals(View.VISIBLE, details.get().findViewById(R.id.like).getVisibility());
        assertEquals(View.GONE, details.get().findViewById(R.id.dislike).getVisibility());
        assertTrue(database.getSavedJob(job.getId()).isFavorite());
        // turned, the page is made again with its one fragment
        details.recreate();
        assertEquals(1, details.get().getSupportFragmentManager().getFragments().size());

        // Back only marks the activity as finishing; the controller then drives pause, stop and
        // destroy, which Robolectric does not do on its own.
        details.get().findViewById(R.id.backBtn).performClick();
        assertTrue(details.get().isFinishing());
        details.pause().stop().destroy();
        TestApp.layout(TestApp.list(main));
        ImageView star = (ImageView) TestApp.card(main, 2).findViewById(R.id.likeImg);
        // The card's star icon now shows the like made on the details screen.
        assertEquals(R.mipmap.ic_star_black_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheJobForGood() throws Exception {
        TestApp.search(main, "developer");
        JobUI job = database.getAllJobs().get(0);
        ActivityController<DetailsActivity> details = openDetails(0);

        details.get().findViewById(R.id.delBtn).performClick();
        // Cancelling leaves both the screen and the stored job in place.
        dialogButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the dialog's handler before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(details.get().isFinishing());
        assertEquals(job.getId(), database.getSavedJob(job.getId()).getId());

        details.get().findViewById(R.id.delBtn).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.get().isFinishing());
        details.pause().stop().destroy();
        assertNull(database.getSavedJob(job.getId()));
        // The list showed 14 rows before and loses only the deleted one.
        assertEquals(14 - 1, TestApp.list(main).getAdapter().getItemCount());

        // A fresh search must not bring the deleted job back, either in storage or as a visible
        // card.
        TestApp.bar(main).getButtons().get(0).performClick();
        TestApp.search(main, "developer");
        assertNull(database.getSavedJob(job.getId()));
        // Skips the last row, which the test does not treat as a job card. Each position is
        // scrolled into view and laid out so its card exists.
        for (int i = 0; i < TestApp.list(main).getAdapter().getItemCount() - 1; i++) {
            TestApp.list(main).scrollToPosition(i);
            TestApp.layout(TestApp.list(main));
            View card = TestApp.card(main, i);
            // A card may share the title only if its jobView is hidden.
            assertFalse(((TextView) card.findViewById(R.id.titleTv)).getText().toString()
                    .equals(job.getSnipet()) && card.findViewById(R.id.jobView).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void closingDetailsSendsOneEventAndOnlyForAChange() {
        // Stored directly with no search, so nothing else is in the list when the events are
        // recorded.
        JobUI job = new JobUI();
        job.setId("k1");
        job.setServer_url("https://jobs.example.com/view?jk=k1");
        database.saveJob(job);
        List<String> events = new ArrayList<>();
        MainEventService service = TestApp.component().getMainEventService();
        // Records every favourite and removal event in the order they arrive.
        service.subscribeFavoriteChanges().subscribe(j -> events.add("favorite " + j.isFavorite()));
        service.subscribeRemovedChanges().subscribe(j -> events.add("removed " + j.getId()));

        ActivityController<DetailsActivity> details = details(job);
        // Two taps cancel out: the stored job ends up not favourite, and closing sends no event.
        details.get().findViewById(R.id.likeBtn).performClick();
        details.get().findViewById(R.id.likeBtn).performClick();
        assertFalse(database.getSavedJob("k1").isFavorite());
        details.pause().stop().destroy();
        assertEquals(Collections.emptyList(), events);

        details = details(job);
        // A single tap yields exactly one favourite event by the time the screen is destroyed.
        details.get().findViewById(R.id.likeBtn).performClick();
        details.pause().stop().destroy();
        assertEquals(Collections.singletonList("favorite true"), events);

        events.clear();
        // The job arrives already liked, is unliked with a tap, and is then deleted. The only
        // event is the removal, and the id lands in BLOCKED_LIST while the stored job is gone.
        job.setFavorite(true);
        details = details(job);
        details.get().findViewById(R.id.likeBtn).performClick();
        details.get().findViewById(R.id.delBtn).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        details.pause().stop().destroy();
        assertEquals(Collections.singletonList("removed k1"), events);
        assertTrue(database.isItemInSavedList(Database.BLOCKED_LIST, "k1"));
        assertNull(database.getSavedJob("k1"));
    }

    /**
     * Opens the details screen straight from a job serialized with Gson, without going through the
     * list. setup() runs create, start and resume.
     */
    private static ActivityController<DetailsActivity> details(JobUI job) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(DetailsFragment.JOB_UI_OBJECT_EXTRA, new Gson().toJson(job));
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup();
    }

    /**
     * Taps a card's title, checks that the started intent targets DetailsActivity, then builds
     * that activity by hand, because Robolectric only records the activities that are started.
     */
    private ActivityController<DetailsActivity> openDetails(int position) {
        TestApp.card(main, position).findViewById(R.id.titleTv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup();
    }

    /**
     * The button of the most recently shown alert dialog.
     */
    private static android.widget.Button dialogButton(int which) {
        return ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which);
    }
}
