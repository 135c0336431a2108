/*
 * Supplies the String-keyed LruCache of ItemFilter values to DaggerDealComponent, where it feeds
 * the item repository factory. It is taken from getDealMemoryCache on the access-token component
 * at every get.
 */
package vc.k908.drabetro.ui.deal;

import android.support.v4.util.LruCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.models.ItemFilter;

class DealCacheProvider implements Factory {
  private final AccessTokenComponent appComponent;
  final DaggerDealComponent owner;
  final DaggerDealComponent.DealComponentBuilder builder;

  DealCacheProvider(final DaggerDealComponent gdc, final DaggerDealComponent.DealComponentBuilder builder) {
      this.owner = gdc;
      this.builder = builder;
      this.appComponent = builder.component;
  }

  @Override
  public Object get() {
    return provideCache();
  }

  public LruCache<String, ItemFilter> provideCache() {
    // A null cache from the component throws NullPointerException with this message instead of
    // reaching the repository.
    return Preconditions.<LruCache<String, ItemFilter>>checkNotNull(appComponent.getDealMemoryCache(), "Cannot return null from a non-@Nullable component method");
  }
}
