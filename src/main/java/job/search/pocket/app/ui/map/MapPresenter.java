/*
 * Supplies the map screen with a center point and one marker per located job. The center comes
 * from MapsInteractor. getMarkers walks the jobs that SearchInteractor has cached and hands each
 * job with both coordinates to the attached view. setView must be called before getMarkers,
 * otherwise getMarkers does nothing.
 */
package job.search.pocket.app.ui.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.ui._base.Presenter;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.ui.search.SearchInteractor;

@PerActivity
public class MapPresenter implements Presenter {

    private static final String TAG = "MapPresenter";

    SearchInteractor searchInteractor;
    MapsInteractor mapInteractor;
    /**
     * Null until setView is called; getMarkers checks for this.
     */
    MapJobView view;

    @Inject
    public MapPresenter(MapsInteractor mapInteractor, SearchInteractor searchInteractor) {
        this.searchInteractor = searchInteractor;
        this.mapInteractor = mapInteractor;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    public void setView(MapJobView view) {
        this.view = view;
    }

    public LatLng getMapCenter(){
        return mapInteractor.getMapCenter();
    }

    /**
     * A job is skipped if either coordinate is null. allMarkersAreSet is sent even when the cache
     * is null or empty, so the view is told the pass is over with zero markers. Example: three
     * cached jobs, one without a latitude, give two addMarker calls and then one allMarkersAreSet.
     */
    public void getMarkers(){
        if (view!= null) {
            List<JobUI> list = searchInteractor.getCachedJobs();
            if (list != null && list.size() != 0) {
                for (JobUI job : list) {
                    if (job.getLatitude() != null && job.getLongitude() != null){
                        view.addMarker(job);
                    }
                }
            }
            view.allMarkersAreSet();
        }
    }
}
