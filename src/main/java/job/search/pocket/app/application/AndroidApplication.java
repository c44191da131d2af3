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
     * The retention receivers reach the component through it.
     */
    public static Context context;

    private ApplicationComponent applicationComponent;

    /**
     * The context and the component are ready before onCreate, since a host may create the
     * manifest's receivers, which inject themselves, before it calls onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
        applicationComponent = new ApplicationDependency().getApplicationComponent(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationSettings.configure(this);
        registerActivityLifecycleCallbacks(new AppLifecycleHandler());
        EventListenerHolder.registerListener(new GoogleAnalyticsTracker());
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
