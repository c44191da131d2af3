/*
 * Supplies API instances for injection by passing the Context from its provider to the API
 * constructor.
 */
package job.search.pocket.services.rest;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class API_Factory implements Factory<API> {
  private final Provider<Context> contextProvider;

  public API_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public API get() {  
    // Each call builds a new API, because this factory keeps no instance between calls.
    return new API(contextProvider.get());
  }

  public static Factory<API> create(Provider<Context> contextProvider) {  
    return new API_Factory(contextProvider);
  }
}
