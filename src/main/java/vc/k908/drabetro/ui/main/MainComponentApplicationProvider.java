/*
 * Supplies the Application that the builder's AccessTokenComponent returns from getApplication,
 * and refuses null.
 */
package vc.k908.drabetro.ui.main;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentApplicationProvider implements Factory<Application> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentApplicationProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read once here, so the builder's accessTokenComponent must be set before this object is
    // built.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

    public  Application provideApplication() {
  // Asks the component on every call and caches nothing; a null result makes checkNotNull throw
  // NullPointerException.
  return Preconditions.checkNotNull(dataComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
