/*
 * Supplies the Retrofit instance that the builder's AccessTokenComponent returns from getRetrofit,
 * and refuses null.
 */
package vc.k908.drabetro.ui.main;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentRetrofitProvider implements Factory<Retrofit> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentRetrofitProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read once, so the builder must hold accessTokenComponent before this runs; a later change on
    // the builder is ignored.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

    public  Retrofit provideRetrofit() {
  // Asks the component on every call with nothing cached; a null result throws
  // NullPointerException with this message.
  return Preconditions.checkNotNull(dataComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }
}
