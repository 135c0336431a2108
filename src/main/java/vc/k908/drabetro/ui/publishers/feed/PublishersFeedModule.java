package vc.k908.drabetro.ui.publishers.feed;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.support.prefs.IntPref;

/**
 * Dagger module providing the dependencies of the publishers feed.
 */
@Module
public class PublishersFeedModule {

  /**
   * Provides {@link UsedItemsApi} from the used {@link Retrofit} implementation
   * @param retrofit Used retrofit implementation
   */
  @Provides
  UsedItemsApi provideFeedApi(Retrofit retrofit) {
    // Each call asks Retrofit for a new UsedItemsApi implementation; nothing in this module keeps
    // or reuses it.
    return retrofit.create(UsedItemsApi.class);
  }

  /**
   * Provides {@link FavouritesApi} from the used {@link Retrofit} implementation
   * @param retrofit Used retrofit implementation
   */
  @Provides
  FavouritesApi provideSecondaryApi(Retrofit retrofit) {
    return retrofit.create(FavouritesApi.class);
  }

  /**
   * Provides {@link PublishersFeedPresenter} with the provided dependencies
   * @param feedApi {@link UsedItemsApi} for network calls
   * @param api {@link FavouritesApi} for network calls
   * @param settings {@link IntPref} passed to the presenter
   * @return New {@link PublishersFeedPresenter}
   */
  @Provides
  PublishersFeedPresenter providePresenter(UsedItemsApi feedApi, FavouritesApi api,
      IntPref settings) {
    // Each call builds a new presenter with its own feed and favourite repositories; only the
    // settings object is passed through.
    return new PublishersFeedPresenter(
        new PublishersFeedRepository(feedApi),
        new FavoriteRepository(api),
        settings
    );
  }

}
