/*
 * Fills RequestFragment's @Inject fields for Dagger. injectMembers takes one instance from each
 * provider and writes it straight into the presenter and navigator fields, so those fields must
 * stay visible within the package. The static injectPresenter and injectNavigator each set one
 * field. create is a shorthand for the constructor.
 */
package job.search.pocket.app.ui.request;

import dagger.MembersInjector;

import javax.inject.Provider;

import job.search.pocket.app.ui._main.MainNavigator;

public final class RequestFragment_MembersInjector implements MembersInjector<RequestFragment> {
  private final Provider<RequestPresenter> presenterProvider;

  private final Provider<MainNavigator> navigatorProvider;

  public RequestFragment_MembersInjector(
      Provider<RequestPresenter> presenterProvider,
      Provider<MainNavigator> navigatorProvider) {
    // These are Java asserts, active only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RequestFragment> create(
      Provider<RequestPresenter> presenterProvider,
      Provider<MainNavigator> navigatorProvider) {
    return new RequestFragment_MembersInjector(presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(RequestFragment instance) {
    // A null fragment is rejected before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.presenter = presenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check; a null instance fails when the field is written.
   */
  public static void injectPresenter(
      RequestFragment instance,
      Provider<RequestPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectNavigator(
      RequestFragment instance,
      Provider<MainNavigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
