package job.search.pocket.app.di.components;

import android.app.Activity;

import dagger.Component;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.di.modules.ActivityModule;

/**
 * A base component upon which fragment's components may depend.  Activity-level components
 * should extend this component.
 * <p>
 * Subtypes of PerActivity can be injected by the following components:
 * {@link ApplicationComponent},
 * {@link ActivityComponent}.
 * <p>
 * Exposed to sub-graphs.
 */
@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ActivityModule.class})
public interface ActivityComponent {
    //Exposed to sub-graphs.
    Activity activity();
}
