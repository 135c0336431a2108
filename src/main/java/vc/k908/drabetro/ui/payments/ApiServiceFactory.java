/*
 * Provider of AuthApi that asks ApiModule to build one from the Retrofit its provider returns, and
 * rejects a null result with NullPointerException. AddFundsComponent wraps it in DoubleCheck, so
 * it normally runs once per component.
 */
package vc.k908.drabetro.ui.payments;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.AuthApi;

public final class ApiServiceFactory implements Factory<AuthApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {  
    return provideApiService();
  }

  public AuthApi provideApiService() {  
    // Each direct call fetches Retrofit and creates a new AuthApi.
    return Preconditions.checkNotNull(module.createApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new ApiServiceFactory(module, retrofitProvider);
  }

}
