/*
 * Supplies the Application to the rewards component by asking the AccessTokenComponent taken from
 * the builder on every get(), and throws a NullPointerException with a message if that call
 * returns null.
 */
package vc.k908.drabetro.ui.rewards;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;

class ApplicationProvider implements Factory<Application> {
  final DaggerRewardsComponent component;
  final DaggerRewardsComponent.Builder builder;
  private final AccessTokenComponent appComponent;

  ApplicationProvider(DaggerRewardsComponent component, DaggerRewardsComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read at construction, so the builder's appComponent must already be set, and build() makes
    // sure it is.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
