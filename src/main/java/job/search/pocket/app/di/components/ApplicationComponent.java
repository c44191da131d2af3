package job.search.pocket.app.di.components;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import job.search.pocket.app.di.modules.ApplicationDIModule;
import job.search.pocket.app.di.modules.InteractorModule;
import job.search.pocket.app.di.modules.ServicesModule;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui._main.MainEventService;
import job.search.pocket.app.ui.search.SearchInteractor;
import job.search.pocket.database.Database;
import job.search.pocket.services.retantion.RetentionAction;
import job.search.pocket.services.retantion.RetentionScheduler;

/**
 * A component whose lifetime is the life of the application.
 * <p>    Subtypes of {@link javax.inject.Singleton} can be injected by this component
 */
@Singleton //Constraints this component to one-per-application or unscoped bindings.
@Component(modules = {ApplicationDIModule.class, InteractorModule.class, ServicesModule.class})
public interface ApplicationComponent {

    //Exported to potential dependent components.

    MainEventService getMainEventService();

    // These provision methods are what dependent activity components read through their delegating
    // factories.
    Context provideContext();

    Database provideDatabase();

    SearchInteractor provideSearchInteractor();

    // MainActivity has no injectable members, so this call does nothing.
    void inject(MainActivity mainActivity);

    // Both retention types receive the same Database instance held by this component.
    void inject(RetentionAction receiver);

    void inject(RetentionScheduler receiver);
}
