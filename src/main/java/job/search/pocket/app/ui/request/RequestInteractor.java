/*
 * Reads and writes the current search request in the Database. updateRequest stores the given
 * request as the current one, and getCurrentRequest returns whatever the storage holds.
 */
package job.search.pocket.app.ui.request;

import javax.inject.Inject;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.database.Database;
import job.search.pocket.services.rest.SearchRequest;

@PerActivity
public class RequestInteractor {

    private static final String TAG = "RequestInteractor";

    private Database storage;

    @Inject
    public RequestInteractor(Database storage) {
        this.storage = storage;
    }

    public void updateRequest(SearchRequest searchRequest){
        storage.saveCurrentSearchRequest(searchRequest);
    }

    public SearchRequest getCurrentRequest(){
        return storage.getSearchRequest();
    }
}
