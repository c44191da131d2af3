/*
 * Builds a new SearchInteractor on every get call, taking the API and Database from their
 * providers; create is a static shortcut for the constructor.
 */
package job.search.pocket.app.ui.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.database.Database;
import job.search.pocket.services.rest.API;

public final class SearchInteractor_Factory implements Factory<SearchInteractor> {

  private final Provider<API> apiProvider;

  private final Provider<Database> storageProvider;

  public SearchInteractor_Factory(Provider<API> apiProvider, Provider<Database> storageProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public SearchInteractor get() {
    // The @Singleton scope is not applied here, so a single shared instance depends on how the
    // caller wraps this factory.
    return new SearchInteractor(apiProvider.get(), storageProvider.get());
  }

  public static Factory<SearchInteractor> create(
      Provider<API> apiProvider, Provider<Database> storageProvider) {
    return new SearchInteractor_Factory(apiProvider, storageProvider);
  }
}
