/*
 * Yields a FavoriteRepository by pulling a FavouritesApi from its provider and handing it to
 * MainModule.provideDataRepository.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;

public final class MainModule_ProvideDataRepositoryFactory implements Factory<FavoriteRepository> {
  private final MainModule module;

  private final Provider<FavouritesApi> apiProvider;

  public MainModule_ProvideDataRepositoryFactory(MainModule module, Provider<FavouritesApi> apiProvider) {
    // These asserts run only with assertions enabled. Without them, a null argument surfaces only
    // when get is first called.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoriteRepository get() {
    return provideDataRepository();
  }

      public  FavoriteRepository provideDataRepository() {
    // The API provider is asked first, then a new repository is built around the result; nothing
    // is cached, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideDataRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<FavoriteRepository> create(MainModule module, Provider<FavouritesApi> apiProvider) {  
    return new MainModule_ProvideDataRepositoryFactory(module, apiProvider);
  }
}
