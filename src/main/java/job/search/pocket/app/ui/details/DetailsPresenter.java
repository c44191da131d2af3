/*
 * Keeps the job shown on the details screen and turns the screen's actions into SearchInteractor
 * calls: delete() blacklists the job's id and drops it from favorites, while setFavorite() flips
 * the flag and then saves or removes the favorite to match. setJob() must run before either
 * action, and the lifecycle callbacks do nothing.
 */
package job.search.pocket.app.ui.details;

import javax.inject.Inject;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.ui._base.Presenter;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.ui.search.SearchInteractor;

@PerActivity
public class DetailsPresenter implements Presenter {
    private static final String TAG = "MapPresenter";

    DetailsView view;
    SearchInteractor interactor;
    private JobUI job;

    @Inject
    public DetailsPresenter(SearchInteractor interactor) {
        this.interactor = interactor;
    }

    public void setView(DetailsView view) {
        this.view = view;
    }

    public void setJob(JobUI job) {
        this.job = job;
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

    public void delete() {
        interactor.saveToBlackList(job.getId());
        interactor.removeFromFavorite(job.getId());
    }

    public void setFavorite() {
        // The flag is toggled first so that the branch below acts on the new value: true saves the
        // whole job, false removes it by id.
        this.job.setFavorite(!this.job.isFavorite());
        if(this.job.isFavorite()) {
            interactor.saveFavorite(this.job);
        } else {
            interactor.removeFromFavorite(this.job.getId());
        }
    }

    public JobUI getJob() {
        return job;
    }
}
