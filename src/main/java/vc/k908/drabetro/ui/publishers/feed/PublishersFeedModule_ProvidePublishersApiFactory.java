/*
 * Dagger factory that yields a FavouritesApi by calling PublishersFeedModule.provideSecondaryApi
 * with a Retrofit from its provider.
 */
package vc.k908.drabetro.ui.publishers.feed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.FavouritesApi;

public final class PublishersFeedModule_ProvidePublishersApiFactory
    implements Factory<FavouritesApi> {
  private final PublishersFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PublishersFeedModule_ProvidePublishersApiFactory(
      PublishersFeedModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesApi get() {
    // Calls the module method again on every get(), so each call goes back to Retrofit; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSecondaryApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; nothing is resolved until get().
   */
  public static Factory<FavouritesApi> create(
      PublishersFeedModule module, Provider<Retrofit> retrofitProvider) {
    return new PublishersFeedModule_ProvidePublishersApiFactory(module, retrofitProvider);
  }
}
