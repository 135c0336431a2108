/*
 * Dagger factory that yields a UsedItemsApi by calling PublishersFeedModule.provideFeedApi with a
 * Retrofit taken from its provider.
 */
package vc.k908.drabetro.ui.publishers.feed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.UsedItemsApi;

public final class PublishersFeedModule_ProvideFeedApiFactory
    implements Factory<UsedItemsApi> {
  private final PublishersFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PublishersFeedModule_ProvideFeedApiFactory(
      PublishersFeedModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null module or
    // provider goes unnoticed until get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsedItemsApi get() {
    // Each call asks the provider for a Retrofit and calls the module again; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFeedApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsedItemsApi> create(
      PublishersFeedModule module, Provider<Retrofit> retrofitProvider) {
    return new PublishersFeedModule_ProvideFeedApiFactory(module, retrofitProvider);
  }
}
