/*
 * Supplies the Application to the profile graph from the AccessTokenComponent. That component is
 * read from the builder once, at construction, so later changes to the builder are not seen.
 */
package vc.k908.drabetro.ui.profile;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;

class ProfileApplicationProvider implements Factory<Application> {
  final DaggerProfileComponent component;
  final DaggerProfileComponent.Builder deps;

  private final AccessTokenComponent appComponent;

  ProfileApplicationProvider(DaggerProfileComponent component, DaggerProfileComponent.Builder deps) {
    this.component = component;
    this.deps = deps;
    this.appComponent = deps.accessTokenComponent;
  }

  /**
   * get simply delegates, so both entry points share the null check below.
   */
  @Override public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    // A null Application from the component throws NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
