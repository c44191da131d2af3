/*
 * Supplies, within each activity-scoped component, the activity the module was built with and one
 * API made from that activity; @PerActivity keeps each one instance per component.
 */
package job.search.pocket.app.di.modules;

import android.app.Activity;

import dagger.Provides;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.services.rest.API;

/**
 * Binds the activity that builds an activity-scoped component.
 */
@dagger.Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public Activity activity() {
        return activity;
    }

    @Provides
    @PerActivity
    public API provideAPI() {
        return new API(activity);
    }
}
