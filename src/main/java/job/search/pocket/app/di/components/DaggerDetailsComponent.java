/*
 * Implements the details component, which builds the details presenter and injects it into
 * DetailsFragment. The activity comes from ActivityModule, and the search interactor is borrowed
 * from the parent ApplicationComponent, so the builder needs both before build. The activity and
 * presenter are cached per component instance, so the fragments injected from one component share
 * one presenter.
 */
package job.search.pocket.app.di.components;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import job.search.pocket.app.di.modules.ActivityModule;
import job.search.pocket.app.di.modules.ActivityModule_ActivityFactory;
import job.search.pocket.app.di.modules.DetailsModule;
import job.search.pocket.app.ui.details.DetailsFragment;
import job.search.pocket.app.ui.details.DetailsFragment_MembersInjector;
import job.search.pocket.app.ui.details.DetailsPresenter;
import job.search.pocket.app.ui.details.DetailsPresenter_Factory;
import job.search.pocket.app.ui.search.SearchInteractor;

@SuppressWarnings("unchecked")
public final class DaggerDetailsComponent implements DetailsComponent {
  private Provider<Activity> activityProvider;
  private Provider<SearchInteractor> provideSearchInteractorProvider;
  private Provider<DetailsPresenter> detailsPresenterProvider;
  private MembersInjector<DetailsFragment> detailsFragmentMembersInjector;

  private DaggerDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Cached with DoubleCheck, so activity() returns the same object for this component's
    // lifetime.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // This bridge asks the parent component on every get and throws NullPointerException if the
    // parent returns null. It caches nothing itself, so sharing depends on the parent's own
    // caching; with DaggerApplicationComponent as parent, that is a single interactor.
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
    // For example, injecting two DetailsFragment instances from the same component gives both the
    // same presenter, because the provider memoises the first one it creates.
    this.detailsPresenterProvider =
        DoubleCheck.provider(
            DetailsPresenter_Factory.create(provideSearchInteractorProvider));
    this.detailsFragmentMembersInjector =
        DetailsFragment_MembersInjector.create(detailsPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Returns the cached presenter, the same instance handed to injected fragments.
   */
  @Override
  public DetailsPresenter get() {
    return detailsPresenterProvider.get();
  }

  @Override
  public void inject(DetailsFragment item) {
    detailsFragmentMembersInjector.injectMembers(item);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The activity module is checked first and then the parent component. Each failure throws
     * IllegalStateException naming the missing class.
     */
    public DetailsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDetailsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder detailsModule(DetailsModule detailsModule) {
      Preconditions.checkNotNull(detailsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
