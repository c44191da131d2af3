/*
 * Supplies an API on each request by calling ActivityModule.provideAPI, turning a null result into
 * an immediate error instead of letting it spread.
 */
package job.search.pocket.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import job.search.pocket.services.rest.API;

public final class ActivityModule_ProvideAPIFactory implements Factory<API> {
  private final ActivityModule module;

  public ActivityModule_ProvideAPIFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public API get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null.
    return Preconditions.checkNotNull(
        module.provideAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<API> create(ActivityModule module) {
    return new ActivityModule_ProvideAPIFactory(module);
  }
}
