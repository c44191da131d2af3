/*
 * Callbacks that SearchPresenter uses to drive the screen: adding a page of jobs, switching the
 * loader and empty message, and opening details or the map.
 */
package job.search.pocket.app.ui.search;

import java.util.List;

import job.search.pocket.app.ui._base.BaseView;
import job.search.pocket.app.ui.model.JobUI;

public interface SearchView extends BaseView {

    public void addJobs(List<JobUI> jobs);
    public void showLoader(boolean show);
    void showEmptyResult();
    void openDetails(JobUI job, boolean showMapOption);
    void openMap(JobUI job);
}
