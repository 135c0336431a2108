package vc.k908.drabetro.ui.stickers.shop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

/**
 * Asks the app component for getRepository() on every get(), with no caching here. A null answer
 * throws instead of being injected.
 */
class StickersShopUserProvider implements Factory<UserRepository> {
  private final AccessTokenComponent appComponent;

  final DaggerStickersShopComponent component;

  final DaggerStickersShopComponent.Builder builder;

  StickersShopUserProvider(DaggerStickersShopComponent component, DaggerStickersShopComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        appComponent.getRepository(),
        "Cannot return null from a non-@Nullable component method");
  }
}
