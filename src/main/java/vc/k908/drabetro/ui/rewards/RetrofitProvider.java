/*
 * Supplies Retrofit to the rewards component by asking the AccessTokenComponent taken from the
 * builder on every get(), and throws a NullPointerException with a message if that call returns
 * null.
 */
package vc.k908.drabetro.ui.rewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;

class RetrofitProvider implements Factory<Retrofit> {
  final DaggerRewardsComponent component;
  final DaggerRewardsComponent.Builder builder;
  private final AccessTokenComponent appComponent;

  RetrofitProvider(DaggerRewardsComponent component, DaggerRewardsComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }
}
