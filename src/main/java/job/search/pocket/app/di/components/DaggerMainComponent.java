/*
 * Implements the main screen's component. It wires presenters for the search, request, likes, map
 * and settings screens and injects them, together with a shared MainNavigator, into the matching
 * fragments. The activity comes from ActivityModule, while the database, context and search
 * interactor are borrowed from the parent ApplicationComponent through small bridge factories.
 * initialize builds every provider once, in dependency order, and the inject methods only hand
 * fragments to the prepared member injectors. The navigator, the request and map interactors and
 * every presenter except the settings one are cached per component.
 */
package job.search.pocket.app.di.components;

import android.app.Activity;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import job.search.pocket.app.di.modules.ActivityModule;
import job.search.pocket.app.di.modules.ActivityModule_ActivityFactory;
import job.search.pocket.app.di.modules.MainModule;
import job.search.pocket.app.ui._main.MainNavigator;
import job.search.pocket.app.ui._main.MainNavigator_Factory;
import job.search.pocket.app.ui.likes.LikesFragment;
import job.search.pocket.app.ui.likes.LikesFragment_MembersInjector;
import job.search.pocket.app.ui.likes.LikesPresenter;
import job.search.pocket.app.ui.likes.LikesPresenter_Factory;
import job.search.pocket.app.ui.map.MapJobFragment;
import job.search.pocket.app.ui.map.MapJobFragment_MembersInjector;
import job.search.pocket.app.ui.map.MapPresenter;
import job.search.pocket.app.ui.map.MapPresenter_Factory;
import job.search.pocket.app.ui.map.MapsInteractor;
import job.search.pocket.app.ui.map.MapsInteractor_Factory;
import job.search.pocket.app.ui.request.RequestFragment;
import job.search.pocket.app.ui.request.RequestFragment_MembersInjector;
import job.search.pocket.app.ui.request.RequestInteractor;
import job.search.pocket.app.ui.request.RequestInteractor_Factory;
import job.search.pocket.app.ui.request.RequestPresenter;
import job.search.pocket.app.ui.request.RequestPresenter_Factory;
import job.search.pocket.app.ui.search.SearchFragment;
import job.search.pocket.app.ui.search.SearchFragment_MembersInjector;
import job.search.pocket.app.ui.search.SearchInteractor;
import job.search.pocket.app.ui.search.SearchPresenter;
import job.search.pocket.app.ui.search.SearchPresenter_Factory;
import job.search.pocket.app.ui.settings.SettingsFragment;
import job.search.pocket.app.ui.settings.SettingsFragment_MembersInjector;
import job.search.pocket.app.ui.settings.SettingsPresenter;
import job.search.pocket.app.ui.settings.SettingsPresenter_Factory;
import job.search.pocket.database.Database;

@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  private Provider<Activity> activityProvider;
  private Provider<Database> provideDatabaseProvider;
  private Provider<MainNavigator> mainNavigatorProvider;
  private Provider<SearchInteractor> provideSearchInteractorProvider;
  private Provider<SearchPresenter> searchPresenterProvider;
  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  private Provider<RequestInteractor> requestInteractorProvider;
  private Provider<RequestPresenter> requestPresenterProvider;
  private MembersInjector<RequestFragment> requestFragmentMembersInjector;
  private Provider<LikesPresenter> likesPresenterProvider;
  private MembersInjector<LikesFragment> likesFragmentMembersInjector;
  private Provider<Context> provideContextProvider;
  private Provider<MapsInteractor> mapsInteractorProvider;
  private Provider<MapPresenter> mapPresenterProvider;
  private MembersInjector<MapJobFragment> mapJobFragmentMembersInjector;
  private Provider<SettingsPresenter> settingsPresenterProvider;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Bridges are assigned before the navigator, interactors and presenters that take them as
   * arguments. A provider read before its assignment would still be null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Delegates to the parent on each get and rejects null with a NullPointerException. Nothing is
    // cached here, so with DaggerApplicationComponent as parent, all screens share the app-wide
    // Database.
    this.provideDatabaseProvider =
        new Factory<Database>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Database get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // There is one navigator per component. The search, request, likes and map fragment injectors
    // all receive this same provider, so those fragments share a navigator.
    this.mainNavigatorProvider =
        DoubleCheck.provider(MainNavigator_Factory.create(provideDatabaseProvider));
    // Follows the same bridging rule as the database: it is fetched from the parent on each get
    // and is never null.
    this.provideSearchInteractorProvider =
        new Factory<SearchInteractor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SearchInteractor get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideSearchInteractor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.searchPresenterProvider =
        DoubleCheck.provider(
            SearchPresenter_Factory.create(provideSearchInteractorProvider));
    this.searchFragmentMembersInjector =
        SearchFragment_MembersInjector.create(mainNavigatorProvider, searchPresenterProvider);
    // The request interactor depends only on the database. The request presenter depends on it
    // plus the shared search interactor.
    this.requestInteractorProvider =
        DoubleCheck.provider(RequestInteractor_Factory.create(provideDatabaseProvider));
    this.requestPresenterProvider =
        DoubleCheck.provider(
            RequestPresenter_Factory.create(
                requestInteractorProvider, provideSearchInteractorProvider));
    this.requestFragmentMembersInjector =
        RequestFragment_MembersInjector.create(requestPresenterProvider, mainNavigatorProvider);
    // Likes reuses the search interactor rather than a screen-specific one.
    this.likesPresenterProvider =
        DoubleCheck.provider(
            LikesPresenter_Factory.create(provideSearchInteractorProvider));
    this.likesFragmentMembersInjector =
        LikesFragment_MembersInjector.create(mainNavigatorProvider, likesPresenterProvider);
    // Context is bridged only for the maps interactor. It just has to be assigned before that
    // interactor is created.
    this.provideContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The maps interactor takes the context and database. The map presenter then combines it with
    // the search interactor.
    this.mapsInteractorProvider =
        DoubleCheck.provider(
            MapsInteractor_Factory.create(provideContextProvider, provideDatabaseProvider));
    this.mapPresenterProvider =
        DoubleCheck.provider(
            MapPresenter_Factory.create(mapsInteractorProvider, provideSearchInteractorProvider));
    this.mapJobFragmentMembersInjector =
        MapJobFragment_MembersInjector.create(mainNavigatorProvider, mapPresenterProvider);
    // Unlike its neighbours, this provider has no DoubleCheck wrapper. Each get on it creates a
    // new SettingsPresenter, so two settings fragments can end up with two separate presenters.
    this.settingsPresenterProvider = SettingsPresenter_Factory.create(provideDatabaseProvider);
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(settingsPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Returns the cached navigator, the same one injected into the four fragments that use a
   * navigator.
   */
  @Override
  public MainNavigator getMainNavigator() {
    return mainNavigatorProvider.get();
  }

  /**
   * Each inject method only forwards to the injector prepared in initialize, so it can be called
   * for every new fragment instance.
   */
  @Override
  public void inject(SearchFragment item) {
    searchFragmentMembersInjector.injectMembers(item);
  }

  @Override
  public void inject(RequestFragment item) {
    requestFragmentMembersInjector.injectMembers(item);
  }

  @Override
  public void inject(LikesFragment item) {
    likesFragmentMembersInjector.injectMembers(item);
  }

  @Override
  public void inject(MapJobFragment item) {
    mapJobFragmentMembersInjector.injectMembers(item);
  }

  /**
   * Settings fragments get no navigator, only their presenter.
   */
  @Override
  public void inject(SettingsFragment item) {
    settingsFragmentMembersInjector.injectMembers(item);
  }

  /**
   * Needs both an ActivityModule and a parent ApplicationComponent. build throws
   * IllegalStateException naming whichever is missing, and it checks the activity module first.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MainComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * checkNotNull rejects null at once, before build runs.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder mainModule(MainModule mainModule) {
      Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * The bridge factories capture the parent when initialize runs. It must therefore be the
     * component whose database, context and interactor the screens are meant to share.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
