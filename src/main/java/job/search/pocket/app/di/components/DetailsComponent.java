/*
 * Dagger component for one activity scope that takes app-wide bindings from ApplicationComponent,
 * adds ActivityModule and DetailsModule, fills DetailsFragment's injected fields and hands out a
 * DetailsPresenter.
 */
package job.search.pocket.app.di.components;

import dagger.Component;

import job.search.pocket.app.di.PerActivity;
import job.search.pocket.app.di.modules.ActivityModule;
import job.search.pocket.app.di.modules.DetailsModule;
import job.search.pocket.app.ui.details.DetailsFragment;
import job.search.pocket.app.ui.details.DetailsPresenter;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ActivityModule.class, DetailsModule.class})
public interface DetailsComponent extends ActivityComponent {

    void inject(DetailsFragment detailsFragment);

    DetailsPresenter get();
}
