/*
 * Fills the fragment's injected navigator and presenter fields from their providers, taking a
 * fresh value from each provider on every injection call. The static helpers set one field at a
 * time from a given provider.
 */
package job.search.pocket.app.ui.likes;

import dagger.MembersInjector;

import javax.inject.Provider;

import job.search.pocket.app.ui._main.MainNavigator;

public final class LikesFragment_MembersInjector implements MembersInjector<LikesFragment> {
  private final Provider<MainNavigator> navigatorProvider;

  private final Provider<LikesPresenter> presenterProvider;

  public LikesFragment_MembersInjector(
      Provider<MainNavigator> navigatorProvider, Provider<LikesPresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, when get is called during injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LikesFragment instance) {
    // A null target fails at once with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LikesFragment> create(
      Provider<MainNavigator> navigatorProvider, Provider<LikesPresenter> presenterProvider) {
    return new LikesFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  public static void injectNavigator(
      LikesFragment instance, Provider<MainNavigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectPresenter(
      LikesFragment instance, Provider<LikesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
