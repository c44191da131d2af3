/*
 * Fills the map fragment's injected navigator and presenter fields from their providers, taking a
 * fresh value from each on every injection call. The static helpers set a single field from a
 * given provider.
 */
package job.search.pocket.app.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import job.search.pocket.app.ui._main.MainNavigator;

public final class MapJobFragment_MembersInjector implements MembersInjector<MapJobFragment> {
  private final Provider<MainNavigator> navigatorProvider;

  private final Provider<MapPresenter> presenterProvider;

  public MapJobFragment_MembersInjector(
      Provider<MainNavigator> navigatorProvider, Provider<MapPresenter> presenterProvider) {
    // Enforced only when Java assertions are enabled; otherwise a null provider fails later, when
    // injection calls get.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MapJobFragment instance) {
    // A null target fails at once with a message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MapJobFragment> create(
      Provider<MainNavigator> navigatorProvider, Provider<MapPresenter> presenterProvider) {
    return new MapJobFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  public static void injectNavigator(
      MapJobFragment instance, Provider<MainNavigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectPresenter(
      MapJobFragment instance, Provider<MapPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
