/*
 * Creates a new SearchPresenter on each get call, with a SearchInteractor from the provider;
 * create wraps the constructor.
 */
package job.search.pocket.app.ui.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {

  private final Provider<SearchInteractor> interactorProvider;

  public SearchPresenter_Factory(Provider<SearchInteractor> interactorProvider) {
    // This check runs only when assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(interactorProvider.get());
  }

  public static Factory<SearchPresenter> create(
      Provider<SearchInteractor> interactorProvider) {
    return new SearchPresenter_Factory(interactorProvider);
  }
}
