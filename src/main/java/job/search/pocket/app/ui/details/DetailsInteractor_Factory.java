/*
 * Creates DetailsInteractor instances for injection: each get() takes one API and one Database
 * from the providers and builds a new instance from them. The asserts on the providers take effect
 * only when Java assertions are enabled.
 */
package job.search.pocket.app.ui.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.database.Database;
import job.search.pocket.services.rest.API;

public final class DetailsInteractor_Factory implements Factory<DetailsInteractor> {
  private final Provider<API> apiProvider;
  private final Provider<Database> storageProvider;
  
  public DetailsInteractor_Factory(Provider<API> apiProvider, Provider<Database> storageProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public DetailsInteractor get() {    
    return new DetailsInteractor(apiProvider.get(), storageProvider.get());
  }

  public static Factory<DetailsInteractor> create(Provider<API> apiProvider, Provider<Database> storageProvider) {    
    return new DetailsInteractor_Factory(apiProvider, storageProvider);
  }
}
