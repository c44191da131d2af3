/*
 * Holds the REST API and the local Database given by injection, one instance per activity scope;
 * it declares no operations of its own.
 */
package job.search.pocket.app.ui.details;

import javax.inject.Inject;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.database.Database;
import job.search.pocket.services.rest.API;

@PerActivity
public class DetailsInteractor {
    private static final String TAG = "DetailsInteractor";

    private Database storage;
    private API api;

    @Inject
    public DetailsInteractor(API api, Database storage) {
        this.storage = storage;
        this.api = api;
    }

}
