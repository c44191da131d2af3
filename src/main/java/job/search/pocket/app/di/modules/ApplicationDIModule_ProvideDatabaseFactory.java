/*
 * Builds a Database for the graph by asking contextProvider for a Context and handing it to the
 * module's provideDatabase. A null Database throws rather than being injected.
 */
package job.search.pocket.app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import job.search.pocket.database.Database;

public final class ApplicationDIModule_ProvideDatabaseFactory implements Factory<Database> {
  private final ApplicationDIModule module;

  private final Provider<Context> contextProvider;

  public ApplicationDIModule_ProvideDatabaseFactory(
      ApplicationDIModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    // Each call runs contextProvider.get() and provideDatabase again, and this factory keeps no
    // instance of its own, so any sharing of the Database comes from the module or the provider.
    return Preconditions.checkNotNull(
        module.provideDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Database> create(
      ApplicationDIModule module, Provider<Context> contextProvider) {
    return new ApplicationDIModule_ProvideDatabaseFactory(module, contextProvider);
  }
}
