/*
 * Factory methods the component calls to build the favourites API, repository, cache timestamp
 * preference and cache TTL.
 */
package app.drabetro.ui.local_favourites;

import android.app.Application;
import android.content.SharedPreferences;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.support.prefs.LongPref;

public class LocalFavouritesModule {

  FavouritesApi provideApi(Retrofit retrofit) {
    // Retrofit builds the implementation of the interface from FavouritesApi's annotations.
    return retrofit.create(FavouritesApi.class);
  }

  LocalFavouritesRepository provideRepository(Application application,
                                              FavouritesApi api,
                                              FavouritesCacheTtl ttl) {
    return new LocalFavouritesRepository(application, api, ttl);
  }

  LongPref provideCache(SharedPreferences p) {
    // The stored timestamp defaults to 0, so until the first markCacheUpdated the cache is treated
    // as stale.
    return new LongPref(p, "local_favourites_ttl", 0L);
  }

  FavouritesCacheTtl provideCacheTtl(LongPref cache) {
    return new FavouritesCacheTtl(cache);
  }

}
