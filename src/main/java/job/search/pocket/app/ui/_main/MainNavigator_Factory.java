/*
 * Builds a new MainNavigator on each get(), passing the Database fetched from storageProvider at
 * that moment.
 */
package job.search.pocket.app.ui._main;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.database.Database;

public final class MainNavigator_Factory implements Factory<MainNavigator> {
  private final Provider<Database> storageProvider;

  public MainNavigator_Factory(Provider<Database> storageProvider) {
    // The null check is a Java assertion and runs only when assertions are enabled.
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public MainNavigator get() {
    return new MainNavigator(storageProvider.get());
  }

  public static Factory<MainNavigator> create(Provider<Database> storageProvider) {
    return new MainNavigator_Factory(storageProvider);
  }
}
