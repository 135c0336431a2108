package app.drabetro.ui.local_favourites;

import vc.k908.drabetro.support.prefs.LongPref;

public class FavouritesCacheTtl {

  LongPref cache;

  public FavouritesCacheTtl(LongPref cache) {
    this.cache = cache;
  }

  // the cache counts as fresh for four hours after the last update
  public boolean isCacheFresh() {
    // The window is 4 * 60 * 60 * 1000 = 14,400,000 ms. A stored time of 0 is never fresh.
    return cache.getValue() >= (System.currentTimeMillis() - 4 * 60 * 60 * 1000L);
  }

  public void markCacheUpdated() {
    cache.setValue(System.currentTimeMillis());
  }

}
