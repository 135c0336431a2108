/*
 * Factory that returns the app-level component's Retrofit on each get, which the auth API factory
 * builds on; a null Retrofit throws NullPointerException instead of being passed along.
 */
package vc.k908.drabetro.ui.auth_screen;

import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;

class RetrofitProvider implements dagger.internal.Factory {
  final AuthComponentImpl.Builder builderRef;

  final AuthComponentImpl owner;
  private final AccessTokenComponent appComponent;
  RetrofitProvider(AuthComponentImpl owner, AuthComponentImpl.Builder builder) {
    this.owner = owner;
    this.builderRef = builder;
    this.appComponent = builder.component;
  }
  @Override
  public Object get() {
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {
    return dagger.internal.Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }
}
