/*
 * Wraps the shared LongPref timestamp in a FavouritesCacheTtl through the module; that object then
 * judges whether cached favourites are under four hours old.
 */
package app.drabetro.ui.local_favourites;

import javax.inject.Provider;

import vc.k908.drabetro.support.prefs.LongPref;

public final class CacheTtlFactory implements dagger.internal.Factory<FavouritesCacheTtl> {
  private final LocalFavouritesModule module;
  private final Provider<LongPref> cacheProvider;

  public CacheTtlFactory(LocalFavouritesModule module, Provider<LongPref> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FavouritesCacheTtl get() {
    // With the LongPref default of 0 and no update yet, isCacheFresh compares 0 against now minus
    // 14,400,000 ms and reports the cache as stale.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideCacheTtl(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FavouritesCacheTtl> create(LocalFavouritesModule module, Provider<LongPref> cacheProvider) {
    return new CacheTtlFactory(module, cacheProvider);
  }
}
