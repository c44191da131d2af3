/*
 * Creates RequestInteractor for Dagger. On each get() it asks the Database provider for an
 * instance and passes it to the constructor. create is a static shorthand for the constructor.
 */
package job.search.pocket.app.ui.request;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.database.Database;

public final class RequestInteractor_Factory implements Factory<RequestInteractor> {
  private final Provider<Database> storageProvider;

  public RequestInteractor_Factory(Provider<Database> storageProvider) {
    // This is a Java assert, so a null provider is only caught here when assertions are enabled.
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public RequestInteractor get() {
    return new RequestInteractor(storageProvider.get());
  }

  public static Factory<RequestInteractor> create(Provider<Database> storageProvider) {
    return new RequestInteractor_Factory(storageProvider);
  }
}
