/*
 * Builds RequestPresenter instances for Dagger, asking its two providers on each get() for a
 * RequestInteractor and SearchInteractor to pass to the constructor.
 */
package job.search.pocket.app.ui.request;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.app.ui.search.SearchInteractor;

public final class RequestPresenter_Factory implements Factory<RequestPresenter> {
  private final Provider<RequestInteractor> interactorProvider;

  private final Provider<SearchInteractor> searchInteractorProvider;

  public RequestPresenter_Factory(
      Provider<RequestInteractor> interactorProvider,
      Provider<SearchInteractor> searchInteractorProvider) {
    // Null providers are rejected here only when Java assertions are enabled; otherwise a null
    // fails later in get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert searchInteractorProvider != null;
    this.searchInteractorProvider = searchInteractorProvider;
  }

  @Override
  public RequestPresenter get() {
    return new RequestPresenter(interactorProvider.get(), searchInteractorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<RequestPresenter>.
   */
  public static Factory<RequestPresenter> create(
      Provider<RequestInteractor> interactorProvider,
      Provider<SearchInteractor> searchInteractorProvider) {
    return new RequestPresenter_Factory(interactorProvider, searchInteractorProvider);
  }
}
