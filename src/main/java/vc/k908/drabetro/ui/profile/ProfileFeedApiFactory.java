/*
 * Builds the favourites API on each get by taking a Retrofit from its provider and passing it to
 * ProfileModule.provideFeedApi.
 */
package vc.k908.drabetro.ui.profile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.FavouritesApi;

public final class ProfileFeedApiFactory implements Factory<FavouritesApi> {
  private final ProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileFeedApiFactory(ProfileModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later, inside get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesApi get() {
    // Retrofit is fetched on every call; a null from the module throws NullPointerException rather
    // than returning null.
    return Preconditions.checkNotNull(module.provideFeedApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavouritesApi> create(ProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileFeedApiFactory(module, retrofitProvider);
  }
}
