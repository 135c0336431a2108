/*
 * Supplies the TokenStore that the builder's AccessTokenComponent returns from getApiConfig, and
 * refuses null.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.TokenStore;

class MainComponentCounterProvider implements Factory<TokenStore> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentCounterProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once, so the builder must already carry accessTokenComponent; a later change on the
    // builder is ignored.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public TokenStore get() {
    return provideCounter();
  }

    public  TokenStore provideCounter() {
  // Asks the component anew on each call; a null result fails fast in checkNotNull instead of
  // being injected.
  return Preconditions.checkNotNull(dataComponent.getApiConfig(), "Cannot return null from a non-@Nullable component method");
  }
}
