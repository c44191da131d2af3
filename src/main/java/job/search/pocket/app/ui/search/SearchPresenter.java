/*
 * Drives the search screen: it asks SearchInteractor for pages of jobs and pushes them to the
 * SearchView given through setView. On start it shows cached jobs if storage has any and otherwise
 * requests the first page. nextResults shows the loader, fetches the next page while more exist,
 * and every branch that finishes then hides the loader and updates the empty message. onPause
 * cancels the running request, and favorite toggles from the list are written through the
 * interactor.
 */
package job.search.pocket.app.ui.search;

import android.util.Log;

import java.util.List;

import javax.inject.Inject;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.ui._base.ItemListPresenter;
import job.search.pocket.app.ui.model.JobUI;

import rx.Subscription;

@PerActivity
public class SearchPresenter implements ItemListPresenter {
    private static final String TAG = "SearchPresenter";

    SearchView view;
    SearchInteractor interactor;

    private Subscription jobSubscription;

    @Inject
    public SearchPresenter(SearchInteractor interactor) {
        this.interactor = interactor;
    }

    public void setView(SearchView view) {
        this.view = view;
    }


    public void onViewIsReady() {
        // Cached jobs are shown as they are and no request is made; paging then carries on from
        // the interactor's current counters.
        if (interactor.getCachedJobs().isEmpty())
            nextResults();
        else
            view.addJobs(interactor.getCachedJobs());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // Only the request is cancelled; the view stays attached, so a later nextResults call can
        // still update it.
        unsubscribe();
    }

    @Override
    public void onDestroy() {
    }

    public void unsubscribe() {
        if (jobSubscription != null && !jobSubscription.isUnsubscribed())
            jobSubscription.unsubscribe();
    }

    public void nextResults() {

        // view is null until setView is called, so each callback here checks it first.
        if (view != null)
            view.showLoader(true);

        if (interactor.doesMoreResultsExist()) {

            // The subscription is kept so that onPause can cancel it.
            jobSubscription = interactor.getJobs().subscribe(res -> {
                    interactor.getCachedJobs().addAll(res);
                    if (view != null) {
                        view.addJobs(res);
                        view.showLoader(false);
                        view.showEmptyResult();
                    }
                },
                e -> {
                    // On error the loader is still hidden, which also clears the fragment's
                    // loading flag, so a later scroll can try again.
                    if (view != null) {
                        view.showLoader(false);
                        view.showEmptyResult();
                    }
                    Log.e(TAG, "Error", e);

                });

        } else {
            // No request is made once currentEnd has reached currentTotal; the loader is hidden
            // again at once.
            if (view != null) {
                view.showLoader(false);
                view.showEmptyResult();
            }
        }
    }

    @Override
    public void openDetails(JobUI job, boolean showMapOption) {
        if (view != null)
            view.openDetails(job, showMapOption);
    }

    @Override
    public void changeFavorite(JobUI job) {
        // The branch follows the flag on the job passed in: true saves it as a favorite, false
        // clears the flag on the stored copy.
        if (job.isFavorite())
            interactor.saveFavorite(job);
        else
            interactor.removeFromFavorite(job.getId());
    }

    @Override
    public void openMap(JobUI job) {
        if (view != null)
            view.openMap(job);
    }
}
