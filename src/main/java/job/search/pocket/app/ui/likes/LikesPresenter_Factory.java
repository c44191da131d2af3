/*
 * Builds the likes presenter for the injector, creating a new instance on every get call with an
 * interactor taken from the provider at that moment; create is the static way to make the factory.
 */
package job.search.pocket.app.ui.likes;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.app.ui.search.SearchInteractor;

public final class LikesPresenter_Factory implements Factory<LikesPresenter> {
  private final Provider<SearchInteractor> interactorProvider;

  public LikesPresenter_Factory(Provider<SearchInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LikesPresenter get() {
    return new LikesPresenter(interactorProvider.get());
  }

  public static Factory<LikesPresenter> create(Provider<SearchInteractor> interactorProvider) {
    return new LikesPresenter_Factory(interactorProvider);
  }
}
