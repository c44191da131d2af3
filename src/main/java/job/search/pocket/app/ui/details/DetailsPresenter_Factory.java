/*
 * Supplies a new DetailsPresenter on each get(), built with the SearchInteractor its provider
 * returns at that moment.
 */
package job.search.pocket.app.ui.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.app.ui.search.SearchInteractor;

public final class DetailsPresenter_Factory implements Factory<DetailsPresenter> {
  private final Provider<SearchInteractor> interactorProvider;
  
  public DetailsPresenter_Factory(Provider<SearchInteractor> interactorProvider) {  
    // Checked only when Java assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DetailsPresenter get() {    
    return new DetailsPresenter(interactorProvider.get());
  }

  public static Factory<DetailsPresenter> create(Provider<SearchInteractor> interactorProvider) {    
    return new DetailsPresenter_Factory(interactorProvider);
  }
}
