/*
 * Creates MapsInteractor for Dagger from a Context provider and a Database provider. Both
 * providers are called on each get(), and their results go to the constructor in that order.
 * create is a static shorthand for the constructor.
 */
package job.search.pocket.app.ui.map;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.database.Database;

public final class MapsInteractor_Factory implements Factory<MapsInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<Database> storageProvider;

  public MapsInteractor_Factory(
      Provider<Context> contextProvider,
      Provider<Database> storageProvider) {
    // These are Java asserts, checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public MapsInteractor get() {
    return new MapsInteractor(contextProvider.get(), storageProvider.get());
  }

  public static Factory<MapsInteractor> create(
      Provider<Context> contextProvider,
      Provider<Database> storageProvider) {
    return new MapsInteractor_Factory(contextProvider, storageProvider);
  }
}
