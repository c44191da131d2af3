package job.search.pocket.app.application;

import android.app.Application;
import android.content.Context;

import job.search.pocket.app.di.ApplicationDependency;
import job.search.pocket.app.di.components.ApplicationComponent;

/**
 * Holds the one ApplicationComponent for the life of the process, so every screen and receiver
 * shares one Database and one MainEventService.
 */
public class AndroidApplication extends Application {

    /**
     * Set in onCreate; the retention receivers reach the component through it.
     */
    public static Context context;

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        applicationComponent = new ApplicationDependency().getApplicationComponent(this);
        ApplicationSettings.configure(this);
        registerActivityLifecycleCallbacks(new AppLifecycleHandler());
        EventListenerHolder.registerListener(new GoogleAnalyticsTracker());
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
