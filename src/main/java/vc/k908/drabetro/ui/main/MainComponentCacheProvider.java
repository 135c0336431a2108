/*
 * Supplies the RxPreferences that the builder's AccessTokenComponent returns from getSettings, and
 * rejects a null result.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.RxPreferences;

class MainComponentCacheProvider implements Factory<RxPreferences> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentCacheProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read from the builder only here, so the builder must hold its accessTokenComponent before
    // this object is created.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public RxPreferences get() {
    return provideCache();
  }

    public  RxPreferences provideCache() {
  // Each call reaches the component again and nothing is cached; a null result throws
  // NullPointerException.
  return Preconditions.checkNotNull(dataComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
  }
}
