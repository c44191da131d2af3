/*
 * Binds the app-wide singletons: the application itself as the Context, and an API and a Database
 * built from that Context, which a SearchInteractor then combines.
 */
package job.search.pocket.app.di.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import job.search.pocket.app.application.AndroidApplication;
import job.search.pocket.app.ui.search.SearchInteractor;
import job.search.pocket.database.Database;
import job.search.pocket.services.rest.API;

@dagger.Module
public class ApplicationDIModule {
    private final AndroidApplication application;

    public ApplicationDIModule(AndroidApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        // Handing out the application, not an activity, means objects built from this Context can
        // outlive any single screen.
        return application;
    }

    @Provides
    @Singleton
    public API provideAPI(Context context) {
        return new API(context);
    }

    @Provides
    @Singleton
    public Database provideDatabase(Context context) {
        return new Database(context);
    }

    @Provides
    @Singleton
    public SearchInteractor provideSearchInteractor(API api, Database storage) {
        return new SearchInteractor(api, storage);
    }
}
