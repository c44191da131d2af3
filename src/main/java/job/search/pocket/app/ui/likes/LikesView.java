/*
 * Operations of the likes screen: add jobs, show the empty state or a loader, and open a job's
 * details or its map.
 */
package job.search.pocket.app.ui.likes;

import java.util.List;

import job.search.pocket.app.ui._base.BaseView;
import job.search.pocket.app.ui.model.JobUI;

public interface LikesView extends BaseView {
    void addJobs(List<JobUI> jobs);
    void showLoader(boolean flag);
    void showEmptyResult();
    void openDetails(JobUI job, boolean showMapOption);
    void openMap(JobUI jobUI);
}
