/*
 * Implements the application component by wiring providers for the event service, context,
 * database, REST API and search interactor, plus member injectors for the two retention classes.
 * The builder must receive an ApplicationDIModule before build. The constructor then runs
 * initialize once, which creates every provider in dependency order. All five providers are
 * wrapped in DoubleCheck, so each object is created on first request and the same instance is
 * returned after that for the life of this component.
 */
package job.search.pocket.app.di.components;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import job.search.pocket.app.di.modules.ApplicationDIModule;
import job.search.pocket.app.di.modules.ApplicationDIModule_ProvideAPIFactory;
import job.search.pocket.app.di.modules.ApplicationDIModule_ProvideContextFactory;
import job.search.pocket.app.di.modules.ApplicationDIModule_ProvideDatabaseFactory;
import job.search.pocket.app.di.modules.ApplicationDIModule_ProvideSearchInteractorFactory;
import job.search.pocket.app.di.modules.InteractorModule;
import job.search.pocket.app.di.modules.ServicesModule;
import job.search.pocket.app.ui._main.MainActivity;
import job.search.pocket.app.ui._main.MainEventService;
import job.search.pocket.app.ui._main.MainEventService_Factory;
import job.search.pocket.app.ui.search.SearchInteractor;
import job.search.pocket.database.Database;
import job.search.pocket.services.rest.API;
import job.search.pocket.services.retantion.RetentionAction;
import job.search.pocket.services.retantion.RetentionAction_MembersInjector;
import job.search.pocket.services.retantion.RetentionScheduler;
import job.search.pocket.services.retantion.RetentionScheduler_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;
  private Provider<SearchInteractor> provideSearchInteractorProvider;
  private Provider<MainEventService> mainEventServiceProvider;
  private Provider<API> provideAPIProvider;
  private Provider<Database> provideDatabaseProvider;
  private MembersInjector<RetentionAction> retentionActionMembersInjector;
  private MembersInjector<RetentionScheduler> retentionSchedulerMembersInjector;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters. The context provider is created before the database and API providers that
   * take it, and both of those come before the search interactor that needs them. Reordering would
   * pass a still-null field into a factory.
   */
  private void initialize(final Builder builder) {
    // MainEventService needs nothing from the module, so its factory takes no arguments.
    this.mainEventServiceProvider = DoubleCheck.provider(MainEventService_Factory.create());
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationDIModule_ProvideContextFactory.create(builder.applicationDIModule));
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            ApplicationDIModule_ProvideDatabaseFactory.create(
                builder.applicationDIModule, provideContextProvider));
    this.provideAPIProvider =
        DoubleCheck.provider(
            ApplicationDIModule_ProvideAPIFactory.create(
                builder.applicationDIModule, provideContextProvider));
    this.provideSearchInteractorProvider =
        DoubleCheck.provider(
            ApplicationDIModule_ProvideSearchInteractorFactory.create(
                builder.applicationDIModule, provideAPIProvider, provideDatabaseProvider));
    // Both retention injectors share the cached database provider, so every injected receiver gets
    // the same Database instance that provideDatabase() returns.
    this.retentionActionMembersInjector =
        RetentionAction_MembersInjector.create(provideDatabaseProvider);
    this.retentionSchedulerMembersInjector =
        RetentionScheduler_MembersInjector.create(provideDatabaseProvider);
  }

  @Override
  public MainEventService getMainEventService() {
    return mainEventServiceProvider.get();
  }

  @Override
  public Context provideContext() {
    return provideContextProvider.get();
  }

  /**
   * For example, two calls to provideDatabase() return one object, because the DoubleCheck wrapper
   * stores the first value the factory creates.
   */
  @Override
  public Database provideDatabase() {
    return provideDatabaseProvider.get();
  }

  @Override
  public SearchInteractor provideSearchInteractor() {
    return provideSearchInteractorProvider.get();
  }

  /**
   * MainActivity has no injected members in this graph, so injecting it does nothing.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    MembersInjectors.<MainActivity>noOp().injectMembers(mainActivity);
  }

  @Override
  public void inject(RetentionAction receiver) {
    retentionActionMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(RetentionScheduler receiver) {
    retentionSchedulerMembersInjector.injectMembers(receiver);
  }

  /**
   * Collects the modules for the component. Only ApplicationDIModule is required, and it is the
   * only one kept.
   */
  public static final class Builder {
    private ApplicationDIModule applicationDIModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the module class when applicationDIModule was never set.
     */
    public ApplicationComponent build() {
      if (applicationDIModule == null) {
        throw new IllegalStateException(ApplicationDIModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * checkNotNull rejects null immediately, so a bad argument fails here rather than later in
     * build.
     */
    public Builder applicationDIModule(ApplicationDIModule applicationDIModule) {
      this.applicationDIModule = Preconditions.checkNotNull(applicationDIModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder interactorModule(InteractorModule interactorModule) {
      Preconditions.checkNotNull(interactorModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder servicesModule(ServicesModule servicesModule) {
      Preconditions.checkNotNull(servicesModule);
      return this;
    }
  }
}
