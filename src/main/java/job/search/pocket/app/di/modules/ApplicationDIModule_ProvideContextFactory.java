/*
 * Hands the module's Context to the graph on each get(). Because provideContext() is not marked
 * @Nullable, a null result throws a NullPointerException with the message below.
 */
package job.search.pocket.app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationDIModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationDIModule module;

  public ApplicationDIModule_ProvideContextFactory(ApplicationDIModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationDIModule module) {
    return new ApplicationDIModule_ProvideContextFactory(module);
  }
}
