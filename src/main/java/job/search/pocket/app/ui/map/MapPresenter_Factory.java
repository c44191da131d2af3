/*
 * Builds MapPresenter for Dagger. On each get() it asks both providers for an instance and passes
 * them to the MapPresenter constructor. create is a static shorthand for the constructor.
 */
package job.search.pocket.app.ui.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import job.search.pocket.app.ui.search.SearchInteractor;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<MapsInteractor> mapInteractorProvider;

  private final Provider<SearchInteractor> searchInteractorProvider;

  public MapPresenter_Factory(
      Provider<MapsInteractor> mapInteractorProvider,
      Provider<SearchInteractor> searchInteractorProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled; otherwise
    // a null provider is only noticed when get() calls it.
    assert mapInteractorProvider != null;
    this.mapInteractorProvider = mapInteractorProvider;
    assert searchInteractorProvider != null;
    this.searchInteractorProvider = searchInteractorProvider;
  }

  @Override
  public MapPresenter get() {
    // The argument order must match the MapPresenter constructor: map interactor first, search
    // interactor second.
    return new MapPresenter(mapInteractorProvider.get(), searchInteractorProvider.get());
  }

  public static Factory<MapPresenter> create(
      Provider<MapsInteractor> mapInteractorProvider,
      Provider<SearchInteractor> searchInteractorProvider) {
    return new MapPresenter_Factory(mapInteractorProvider, searchInteractorProvider);
  }
}
