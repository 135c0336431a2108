/*
 * Builds the auth data chain: Retrofit makes the AuthApi, the API backs an AuthRepository, and the
 * repository plus an AuthValidator form the Injector.
 */
package vc.k908.drabetro.ui.auth_screen;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.AuthApi;

public class AuthDataModule {
  AuthApi provideApi(Retrofit retrofit) {
    return retrofit.create(AuthApi.class);
  }

  AuthRepository provideRepository(AuthApi api) {
    return new AuthRepository(api);
  }

  AuthInjections.Injector provideInjector(AuthRepository repository, AuthValidator validator) {
    return new AuthInjectorImpl(repository, validator);
  }
}
