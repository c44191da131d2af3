/*
 * Supplies Database instances for dependency injection. Each get call builds a new Database from
 * the context the provider returns, and create wraps a provider in a factory.
 */
package job.search.pocket.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Database_Factory implements Factory<Database> {
  private final Provider<Context> contextProvider;

  public Database_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    return new Database(contextProvider.get());
  }

  public static Factory<Database> create(Provider<Context> contextProvider) {
    return new Database_Factory(contextProvider);
  }
}
