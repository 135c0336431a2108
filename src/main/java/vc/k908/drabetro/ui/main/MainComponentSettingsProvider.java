/*
 * Supplies the ErrorBuffer that the builder's AccessTokenComponent returns from getFeatureFlags,
 * and rejects null.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;
import drabetro.support.ErrorBuffer;

class MainComponentSettingsProvider implements Factory<ErrorBuffer> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentSettingsProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once here, so the builder must already hold accessTokenComponent; later builder
    // changes are not seen.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public ErrorBuffer get() {
    return provideSettings();
  }

    public  ErrorBuffer provideSettings() {
  // Delegates to the component on every call with no caching; a null result throws
  // NullPointerException.
  return Preconditions.checkNotNull(dataComponent.getFeatureFlags(), "Cannot return null from a non-@Nullable component method");
  }
}
