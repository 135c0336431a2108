/*
 * Supplies the CacheStore from the access-token component on every get, for the item repository
 * factory in DaggerDealComponent; nothing is cached here.
 */
package vc.k908.drabetro.ui.deal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.mapping.CacheStore;
import vc.k908.drabetro.di.AccessTokenComponent;

class DealStorageProvider implements Factory {
  private final AccessTokenComponent appComponent;
  final DaggerDealComponent owner;
  final DaggerDealComponent.DealComponentBuilder builder;

  DealStorageProvider(final DaggerDealComponent gdc, final DaggerDealComponent.DealComponentBuilder builder) {
      this.owner = gdc;
      this.builder = builder;
      this.appComponent = builder.component;
  }

  @Override
  public Object get() {
    return provideStorage();
  }

  public CacheStore provideStorage() {
    // A null store throws NullPointerException with this message rather than reaching the
    // repository factory.
    return Preconditions.<CacheStore>checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }
}
