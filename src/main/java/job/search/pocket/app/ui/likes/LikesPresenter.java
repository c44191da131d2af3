/*
 * Loads the favorite jobs from the search interactor into the attached view and routes item
 * actions. Requests to open details or the map are passed to the view, while favorite toggles are
 * written back through the interactor.
 */
package job.search.pocket.app.ui.likes;

import java.util.List;

import javax.inject.Inject;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.ui._base.ItemListPresenter;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.ui.search.SearchInteractor;

@PerActivity
public class LikesPresenter implements ItemListPresenter {

    LikesView view;

    SearchInteractor interactor;

    @Inject
    public LikesPresenter(SearchInteractor interactor) {
        this.interactor = interactor;
    }

    public void setView(LikesView view) {
        this.view = view;
    }

    /**
     * The interactor is read before the view is checked, so it is queried even when no view is
     * set. A null or empty result shows the empty state; anything else is added to the view.
     */
    public void onViewIsReady() {
        List<JobUI> list = interactor.getFavoriteJobs();
        if (view != null ) {
            if (list == null || list.size() == 0) {
                view.showEmptyResult();
            } else {
                view.addJobs(list);
            }
        }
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

    @Override
    public void openDetails(JobUI job, boolean showMapOption) {
        if (view != null) {
            view.openDetails(job, showMapOption);
        }
    }

    @Override
    public void changeFavorite(JobUI job) {
        // The job's flag already holds its new state: true saves the whole job, false removes it
        // by id.
        if (job.isFavorite()) {
            interactor.saveFavorite(job);
        } else {
            interactor.removeFromFavorite(job.getId());
        }
    }

    @Override
    public void openMap(JobUI jobUI) {
        if (view != null) {
            view.openMap(jobUI);
        }
    }
}
