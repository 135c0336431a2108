/*
 * Turns the module's provideItemApi into a Dagger Factory for FavouritesApi. Each get fetches a
 * Retrofit from its provider, asks the module to create the interface and throws a
 * NullPointerException if the module returns null. Caching is left to the caller, and the
 * component wraps this factory in DoubleCheck.
 */
package vc.k908.drabetro.ui.current_profile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.FavouritesApi;

public final class CurrentProfileModule_ProvideItemApiFactory implements Factory<FavouritesApi> {

  private final CurrentProfileModule module;

  /**
   * Resolved lazily on each get, not at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CurrentProfileModule_ProvideItemApiFactory(
      CurrentProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesApi get() {  
    return Preconditions.checkNotNull(
        module.provideItemApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavouritesApi> create(
      CurrentProfileModule module,
      Provider<Retrofit> retrofitProvider) {  
    return new CurrentProfileModule_ProvideItemApiFactory(module, retrofitProvider);
  }
}
