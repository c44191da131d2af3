/*
 * Stateless factory shared through one static instance; each get() still constructs a fresh
 * MainEventService.
 */
package job.search.pocket.app.ui._main;

import dagger.internal.Factory;

public final class MainEventService_Factory implements Factory<MainEventService> {
  private static final MainEventService_Factory INSTANCE = new MainEventService_Factory();

  @Override
  public MainEventService get() {
    return new MainEventService();
  }

  public static Factory<MainEventService> create() {
    return INSTANCE;
  }
}
