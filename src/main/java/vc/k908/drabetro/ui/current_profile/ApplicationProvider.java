/*
 * Supplies the Android Application to the profile graph by asking the AccessTokenComponent,
 * captured from the builder, on every get. A null result becomes a NullPointerException with the
 * given message.
 */
package vc.k908.drabetro.ui.current_profile;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;

class ApplicationProvider implements Factory<Application> {
  private final AccessTokenComponent appComponent;

  final DaggerCurrentProfileComponent component;
  final DaggerCurrentProfileComponent.Builder builder;

  ApplicationProvider(DaggerCurrentProfileComponent component,
      DaggerCurrentProfileComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // The reference is copied here, so this provider keeps the appComponent the builder held at
    // construction.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Application get() {  
    return provideApplication();
  }

  public Application provideApplication() {  
    return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
