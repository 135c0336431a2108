/*
 * Supplies the SharedPreferences that the builder's AccessTokenComponent returns from
 * getPreferences, and rejects a null result.
 */
package vc.k908.drabetro.ui.main;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentPreferencesProvider implements Factory<SharedPreferences> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentPreferencesProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Taken from the builder only here, so accessTokenComponent must be set on the builder before
    // this object is built.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences();
  }

    public  SharedPreferences providePreferences() {
  // Queries the component on each get with no caching; a null result throws in checkNotNull rather
  // than being injected.
  return Preconditions.checkNotNull(dataComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
  }
}
