/*
 * Supplies a FavoriteRepository on every get by passing the FavouritesApi from its provider to the
 * module's provideItemRepository, and fails with a NullPointerException on a null result. In the
 * component, the provider passed in is itself a DoubleCheck over the FavouritesApi factory, so
 * repeated calls reuse one API object. This factory stays uncached until the component wraps it as
 * well.
 */
package vc.k908.drabetro.ui.current_profile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;

public final class CurrentProfileModule_ProvideItemRepositoryFactory implements Factory<FavoriteRepository> {

  private final CurrentProfileModule module;

  private final Provider<FavouritesApi> itemApiProvider;

  public CurrentProfileModule_ProvideItemRepositoryFactory(
      CurrentProfileModule module,
      Provider<FavouritesApi> itemApiProvider) {
    assert module != null;
    this.module = module;
    assert itemApiProvider != null;
    this.itemApiProvider = itemApiProvider;
  }

  @Override
  public FavoriteRepository get() {  
    return Preconditions.checkNotNull(
        module.provideItemRepository(itemApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteRepository> create(
      CurrentProfileModule module,
      Provider<FavouritesApi> itemApiProvider) {  
    return new CurrentProfileModule_ProvideItemRepositoryFactory(module, itemApiProvider);
  }
}
