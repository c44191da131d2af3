/*
 * Fills a SearchFragment's navigator and presenter fields from their providers. injectMembers sets
 * both and rejects a null fragment, while each static helper sets a single field.
 */
package job.search.pocket.app.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import job.search.pocket.app.ui._main.MainNavigator;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {

  private final Provider<MainNavigator> navigatorProvider;

  private final Provider<SearchPresenter> presenterProvider;

  public SearchFragment_MembersInjector(
      Provider<MainNavigator> navigatorProvider, Provider<SearchPresenter> presenterProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider first
    // fails later, when get is called on it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<MainNavigator> navigatorProvider, Provider<SearchPresenter> presenterProvider) {
    return new SearchFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so whether the fragment gets a new presenter or
    // a shared one depends on the scope behind the provider.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do not check the fragment for null.
   */
  public static void injectNavigator(
      SearchFragment instance, Provider<MainNavigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectPresenter(
      SearchFragment instance, Provider<SearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
