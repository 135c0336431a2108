/*
 * Exposes the parent AccessTokenComponent's Retrofit to the profile graph. The parent reference is
 * captured from the builder at construction, and each get calls getRetrofit on it again, turning a
 * null result into a NullPointerException. This class keeps no copy of the Retrofit it returns.
 */
package vc.k908.drabetro.ui.current_profile;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;

class RetrofitProvider implements Factory<Retrofit> {
  private final AccessTokenComponent appComponent;

  final DaggerCurrentProfileComponent component;
  final DaggerCurrentProfileComponent.Builder builder;

  RetrofitProvider(DaggerCurrentProfileComponent component,
      DaggerCurrentProfileComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public Retrofit get() {  
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {  
    return Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }
}
