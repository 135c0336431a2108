/*
 * Supplies a UsedItemsApi by passing the Retrofit instance its provider returns to
 * ProfileModule.provideItemApi on each get call. A null result fails with a NullPointerException
 * carrying the message, and the constructor asserts run only when JVM assertions are enabled.
 */
package vc.k908.drabetro.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.UsedItemsApi;

public final class ProfileApiServiceFactory implements Factory<UsedItemsApi> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileApiServiceFactory(ProfileModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsedItemsApi get() {
    return Preconditions.checkNotNull(
        module.provideItemApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<UsedItemsApi> create(
      ProfileModule module, Provider<Retrofit> retrofitProvider) {
    return new ProfileApiServiceFactory(module, retrofitProvider);
  }
}
