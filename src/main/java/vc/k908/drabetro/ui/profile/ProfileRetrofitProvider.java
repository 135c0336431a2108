/*
 * Supplies Retrofit to the profile graph from the AccessTokenComponent. The component is read from
 * the builder once, at construction; the API factories pull from this provider on every get.
 */
package vc.k908.drabetro.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;

class ProfileRetrofitProvider implements Factory<Retrofit> {
  final DaggerProfileComponent component;
  final DaggerProfileComponent.Builder deps;

  private final AccessTokenComponent appComponent;

  ProfileRetrofitProvider(DaggerProfileComponent component, DaggerProfileComponent.Builder deps) {
    this.component = component;
    this.deps = deps;
    this.appComponent = deps.accessTokenComponent;
  }

  /**
   * Delegates to provideRetrofit so both entry points share its null check.
   */
  @Override public Retrofit get() {
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {
    // A null Retrofit from the component throws NullPointerException with this message.
    return Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }
}
