/*
 * Supplies the LongPref that the builder's AccessTokenComponent returns from getPreferenceCache,
 * and never passes null on.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.LongPref;

class MainComponentBundleStoreProvider implements Factory<LongPref> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentBundleStoreProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Taken from the builder once, so accessTokenComponent must be set on the builder before this
    // constructor runs.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public LongPref get() {
    return provideBundleStore();
  }

    public  LongPref provideBundleStore() {
  // Delegates to the component on every get with no caching; a null result makes checkNotNull
  // throw.
  return Preconditions.checkNotNull(dataComponent.getPreferenceCache(), "Cannot return null from a non-@Nullable component method");
  }
}
