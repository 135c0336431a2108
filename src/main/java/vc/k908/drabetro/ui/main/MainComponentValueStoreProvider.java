/*
 * Supplies the Initializer that the builder's AccessTokenComponent returns from getNetworkStatus,
 * and rejects a null result.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;
import drabetro.support.Initializer;

class MainComponentValueStoreProvider implements Factory<Initializer> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentValueStoreProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured at construction, so the builder must already hold accessTokenComponent; a later
    // change on the builder is not seen.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public Initializer get() {
    return provideValueStore();
  }

    public  Initializer provideValueStore() {
  // Queries the component on each call with no caching; a null result makes checkNotNull throw
  // with this message.
  return Preconditions.checkNotNull(dataComponent.getNetworkStatus(), "Cannot return null from a non-@Nullable component method");
  }
}
