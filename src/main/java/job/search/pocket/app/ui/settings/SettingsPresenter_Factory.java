/*
 * Dagger factory that builds a new SettingsPresenter on each get(), taking the Database from the
 * supplied provider at that moment.
 */
package job.search.pocket.app.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.database.Database;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<Database> storageProvider;

  public SettingsPresenter_Factory(Provider<Database> storageProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider shows up later,
    // in get().
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public SettingsPresenter get() {  
    return new SettingsPresenter(storageProvider.get());
  }

  public static Factory<SettingsPresenter> create(Provider<Database> storageProvider) {  
    return new SettingsPresenter_Factory(storageProvider);
  }
}
