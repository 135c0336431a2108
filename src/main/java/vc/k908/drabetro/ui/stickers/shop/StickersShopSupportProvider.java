package vc.k908.drabetro.ui.stickers.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.LongPref;

/**
 * Asks the app component for getPreferenceCache() on every get(), with no caching here. A null answer
 * throws instead of being injected.
 */
class StickersShopSupportProvider implements Factory<LongPref> {
  private final AccessTokenComponent appComponent;

  final DaggerStickersShopComponent component;

  final DaggerStickersShopComponent.Builder builder;

  StickersShopSupportProvider(DaggerStickersShopComponent component, DaggerStickersShopComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public LongPref get() {
    return Preconditions.checkNotNull(
        appComponent.getPreferenceCache(),
        "Cannot return null from a non-@Nullable component method");
  }
}
