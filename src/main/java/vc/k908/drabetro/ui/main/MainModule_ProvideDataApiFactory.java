/*
 * Yields a FavouritesApi by taking a Retrofit from its provider and passing it to
 * MainModule.provideDataApi.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.api.service.FavouritesApi;

public final class MainModule_ProvideDataApiFactory implements Factory<FavouritesApi> {
  private final MainModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MainModule_ProvideDataApiFactory(MainModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null module or provider
    // fails at the first get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesApi get() {
    return provideDataApi();
  }

      public  FavouritesApi provideDataApi() {
    // Runs the module method again on each call, so every get builds a new service from Retrofit;
    // a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideDataApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<FavouritesApi> create(MainModule module, Provider<Retrofit> retrofitProvider) {  
    return new MainModule_ProvideDataApiFactory(module, retrofitProvider);
  }
}
