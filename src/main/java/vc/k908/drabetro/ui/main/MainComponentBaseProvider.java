/*
 * Supplies the ContentViewFinder that the builder's AccessTokenComponent returns from
 * getBaseConfig, and refuses null.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.base.ContentViewFinder;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentBaseProvider implements Factory<ContentViewFinder> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentBaseProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured at construction, so the builder must already hold its accessTokenComponent; later
    // builder changes are not seen.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public ContentViewFinder get() {
    return provideBase();
  }

    public  ContentViewFinder provideBase() {
  // Queries the component on each call with no caching; a null result throws NullPointerException
  // with this message.
  return Preconditions.checkNotNull(dataComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }
}
