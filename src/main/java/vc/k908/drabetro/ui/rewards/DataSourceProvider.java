package vc.k908.drabetro.ui.rewards;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

/**
 * Asks the access-token component for the repository on each get. That component is captured from
 * the builder at construction.
 */
class DataSourceProvider implements a.a.b_2<UserRepository> {
  final DaggerRewardsComponent component;
  final DaggerRewardsComponent.Builder builder;
  private final AccessTokenComponent appComponent;

  DataSourceProvider(DaggerRewardsComponent component, DaggerRewardsComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public UserRepository get() {
    return a.a.d_2.a(
        appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
