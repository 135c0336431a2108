/*
 * Supplies the IntPref that the builder's AccessTokenComponent returns from getPreferenceStore,
 * and refuses null.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.IntPref;

class MainComponentStoreProvider implements Factory<IntPref> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentStoreProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read from the builder only at construction, so accessTokenComponent must be set on the
    // builder first.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public IntPref get() {
    return provideStore();
  }

    public  IntPref provideStore() {
  // Calls the component on each get and caches nothing; a null result fails in checkNotNull.
  return Preconditions.checkNotNull(dataComponent.getPreferenceStore(), "Cannot return null from a non-@Nullable component method");
  }
}
