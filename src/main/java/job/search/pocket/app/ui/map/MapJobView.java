/*
 * Marker operations of the map screen: add a job's marker, remove one or all, and react once all
 * markers are placed.
 */
package job.search.pocket.app.ui.map;

import com.google.android.gms.maps.model.Marker;

import job.search.pocket.app.ui._base.BaseView;
import job.search.pocket.app.ui.model.JobUI;

public interface MapJobView extends BaseView {
    void allMarkersAreSet();
    Marker addMarker(JobUI jobUI);
    void removeMarker(String jobId);
    void removeAllMarkers();
}
