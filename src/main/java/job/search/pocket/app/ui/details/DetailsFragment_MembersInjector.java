/*
 * Sets a DetailsFragment's presenter field from presenterProvider, asking the provider anew on
 * each injectMembers call. The field is assigned directly, so it must stay visible to this
 * package. A null fragment throws before anything is set.
 */
package job.search.pocket.app.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  private final Provider<DetailsPresenter> presenterProvider;

  public DetailsFragment_MembersInjector(Provider<DetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailsFragment> create(
      Provider<DetailsPresenter> presenterProvider) {
    return new DetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
