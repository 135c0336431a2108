/*
 * Builds the favourite repository on each get. It first resolves a FavouritesApi from its
 * provider, then passes it to ProfileModule.provideFeedRepository, so the API factory runs before
 * the repository is made.
 */
package vc.k908.drabetro.ui.profile;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;

public final class ProfileFeedRepositoryFactory implements Factory<FavoriteRepository> {
  private final ProfileModule module;

  private final Provider<FavouritesApi> feedApiProvider;

  public ProfileFeedRepositoryFactory(
      ProfileModule module,
      Provider<FavouritesApi> feedApiProvider) {
    // These asserts run only with JVM assertions enabled; otherwise null arguments surface later,
    // in get.
    assert module != null;
    this.module = module;
    assert feedApiProvider != null;
    this.feedApiProvider = feedApiProvider;
  }

  @Override
  public FavoriteRepository get() {
    // A null repository from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideFeedRepository(feedApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteRepository> create(ProfileModule module,
      Provider<FavouritesApi> feedApiProvider) {
    return new ProfileFeedRepositoryFactory(module, feedApiProvider);
  }
}
