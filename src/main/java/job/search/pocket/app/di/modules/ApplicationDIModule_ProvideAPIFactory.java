/*
 * Builds an API for the application graph: each get() pulls a Context from its provider and passes
 * it to ApplicationDIModule.provideAPI, failing fast on a null result.
 */
package job.search.pocket.app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import job.search.pocket.services.rest.API;

public final class ApplicationDIModule_ProvideAPIFactory implements Factory<API> {
  private final ApplicationDIModule module;

  private final Provider<Context> contextProvider;

  public ApplicationDIModule_ProvideAPIFactory(
      ApplicationDIModule module, Provider<Context> contextProvider) {
    // These checks are Java assertions, so they only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public API get() {
    // A null from provideAPI becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAPI(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<API> create(
      ApplicationDIModule module, Provider<Context> contextProvider) {
    return new ApplicationDIModule_ProvideAPIFactory(module, contextProvider);
  }
}
