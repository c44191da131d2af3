/*
 * Produces a SearchInteractor for the application graph by fetching an API and a Database from
 * their providers and passing both to ApplicationDIModule.provideSearchInteractor. The factory
 * stores only the module and the two providers, so each get() asks them again rather than reusing
 * an earlier result.
 */
package job.search.pocket.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import job.search.pocket.app.ui.search.SearchInteractor;
import job.search.pocket.database.Database;
import job.search.pocket.services.rest.API;

public final class ApplicationDIModule_ProvideSearchInteractorFactory
    implements Factory<SearchInteractor> {
  private final ApplicationDIModule module;

  private final Provider<API> apiProvider;

  private final Provider<Database> storageProvider;

  public ApplicationDIModule_ProvideSearchInteractorFactory(
      ApplicationDIModule module, Provider<API> apiProvider, Provider<Database> storageProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public SearchInteractor get() {
    // The API is requested before the Database, matching the argument order; a null interactor
    // raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSearchInteractor(apiProvider.get(), storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchInteractor> create(
      ApplicationDIModule module, Provider<API> apiProvider, Provider<Database> storageProvider) {
    return new ApplicationDIModule_ProvideSearchInteractorFactory(
        module, apiProvider, storageProvider);
  }
}
