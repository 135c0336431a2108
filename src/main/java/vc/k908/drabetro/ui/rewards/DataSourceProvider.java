/*
 * Supplies the UserRepository to the rewards component by asking the AccessTokenComponent taken
 * from the builder on every get(), and throws a NullPointerException with a message if that call
 * returns null.
 */
package vc.k908.drabetro.ui.rewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

class DataSourceProvider implements Factory<UserRepository> {
  final DaggerRewardsComponent component;
  final DaggerRewardsComponent.Builder builder;
  private final AccessTokenComponent appComponent;

  DataSourceProvider(DaggerRewardsComponent component, DaggerRewardsComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read at construction, so the builder's appComponent must already be set; build() rejects a
    // builder without it.
    this.appComponent = builder.appComponent;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
