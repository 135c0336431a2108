/*
 * Supplies AuthApi by handing the Retrofit from its provider to AuthDataModule.provideApi on each
 * get(), with no caching in this class.
 */
package vc.k908.drabetro.ui.auth_screen;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.AuthApi;

public final class AuthApiFactory implements Factory<AuthApi> {
  private final AuthDataModule module;
  private final Provider<Retrofit> retrofitProvider;

  public AuthApiFactory(AuthDataModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when assertions are enabled, so a null argument may otherwise go
    // unnoticed until get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // A null from the module throws NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthApi> create(AuthDataModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthApiFactory(module, retrofitProvider);
  }
}
