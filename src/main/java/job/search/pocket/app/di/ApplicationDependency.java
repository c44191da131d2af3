/*
 * Builds the application-wide dependency graph around the given application.
 */
package job.search.pocket.app.di;

import job.search.pocket.app.application.AndroidApplication;
import job.search.pocket.app.di.components.ApplicationComponent;
import job.search.pocket.app.di.components.DaggerApplicationComponent;
import job.search.pocket.app.di.modules.ApplicationDIModule;

public class ApplicationDependency {

    private ApplicationComponent applicationComponent;

    /**
     * Every call builds a fresh component, so singletons are shared only within one returned
     * instance. The field keeps only the latest one.
     */
    public ApplicationComponent getApplicationComponent(AndroidApplication application) {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationDIModule(new ApplicationDIModule(application))
                .build();
        return applicationComponent;
    }

}
