/*
 * Dagger component for the main screen, scoped per activity: it draws app-wide bindings from
 * ApplicationComponent, injects the five tab fragments and exposes the navigator that MainActivity
 * drives.
 */
package job.search.pocket.app.di.components;

import dagger.Component;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.di.modules.ActivityModule;
import job.search.pocket.app.di.modules.MainModule;
import job.search.pocket.app.ui._main.MainNavigator;
import job.search.pocket.app.ui.likes.LikesFragment;
import job.search.pocket.app.ui.map.MapJobFragment;
import job.search.pocket.app.ui.request.RequestFragment;
import job.search.pocket.app.ui.search.SearchFragment;
import job.search.pocket.app.ui.settings.SettingsFragment;

@PerActivity
@Component(dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class, MainModule.class})
public interface MainComponent extends ActivityComponent {

    void inject(RequestFragment requestFragment);

    void inject(SearchFragment searchFragment);

    void inject(LikesFragment likesFragment);

    void inject(MapJobFragment mapJobFragment);

    void inject(SettingsFragment settingsFragment);

    // MainNavigator carries the same @PerActivity scope as this component, so one component
    // returns a single shared navigator to every caller.
    MainNavigator getMainNavigator();

}
