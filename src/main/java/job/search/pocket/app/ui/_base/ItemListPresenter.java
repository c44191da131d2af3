/*
 * Presenter for job lists that can toggle favourites and open details or the map.
 */
package job.search.pocket.app.ui._base;

import job.search.pocket.app.ui.model.JobUI;

public interface ItemListPresenter extends Presenter {
    void changeFavorite(JobUI job);

    void openDetails(JobUI job, boolean showMapOption);

    void openMap(JobUI job);
}
