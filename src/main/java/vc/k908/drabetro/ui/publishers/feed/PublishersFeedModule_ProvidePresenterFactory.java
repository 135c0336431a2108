/*
 * Dagger factory that builds a PublishersFeedPresenter through
 * PublishersFeedModule.providePresenter, pulling the UsedItemsApi, FavouritesApi and IntPref from
 * their providers at each get() call.
 */
package vc.k908.drabetro.ui.publishers.feed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.support.prefs.IntPref;

public final class PublishersFeedModule_ProvidePresenterFactory
    implements Factory<PublishersFeedPresenter> {
  private final PublishersFeedModule module;

  private final Provider<UsedItemsApi> feedApiProvider;

  /**
   * Supplies the FavouritesApi passed as providePresenter's api parameter, which backs the
   * FavoriteRepository.
   */
  private final Provider<FavouritesApi> secondaryApiProvider;

  private final Provider<IntPref> settingsProvider;

  public PublishersFeedModule_ProvidePresenterFactory(
      PublishersFeedModule module,
      Provider<UsedItemsApi> feedApiProvider,
      Provider<FavouritesApi> secondaryApiProvider,
      Provider<IntPref> settingsProvider) {
    // The asserts only run when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert feedApiProvider != null;
    this.feedApiProvider = feedApiProvider;
    assert secondaryApiProvider != null;
    this.secondaryApiProvider = secondaryApiProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PublishersFeedPresenter get() {
    // Nothing is cached: each call fetches all three dependencies again and, through the module,
    // builds a new presenter with new PublishersFeedRepository and FavoriteRepository objects; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(
            feedApiProvider.get(), secondaryApiProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and providers without calling them yet.
   */
  public static Factory<PublishersFeedPresenter> create(
      PublishersFeedModule module,
      Provider<UsedItemsApi> feedApiProvider,
      Provider<FavouritesApi> secondaryApiProvider,
      Provider<IntPref> settingsProvider) {
    return new PublishersFeedModule_ProvidePresenterFactory(
        module, feedApiProvider, secondaryApiProvider, settingsProvider);
  }
}
