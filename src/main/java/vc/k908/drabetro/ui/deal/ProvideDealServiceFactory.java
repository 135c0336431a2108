/*
 * Wraps DealModule.provideDealService as a Factory: each get() takes a Retrofit from its provider,
 * asks the module for a NotificationApi and rejects a null result with a NullPointerException.
 */
package vc.k908.drabetro.ui.deal;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.NotificationApi;

public final class ProvideDealServiceFactory implements Factory<NotificationApi> {
  private final DealModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideDealServiceFactory(DealModule module, Provider<Retrofit> retrofitProvider) {
    // As in the other factories, these asserts check for null only when Java assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationApi get() {
    return Preconditions.checkNotNull(
        module.provideDealService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationApi> create(
      DealModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideDealServiceFactory(module, retrofitProvider);
  }
}
