/*
 * Hands the parent component's Retrofit instance to the extended catalog component through a
 * Dagger factory whose untyped get() calls the typed getter.
 */
package vc.k908.drabetro.ui.catalog_extended;

import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;

class RetrofitProvider implements dagger.internal.Factory {
  final DaggerCatalogExtendedComponent.Builder builder;

  final DaggerCatalogExtendedComponent component;

  private final AccessTokenComponent appComponent;

  RetrofitProvider(DaggerCatalogExtendedComponent component, DaggerCatalogExtendedComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // The builder must already have its appComponent set, because it is copied here and never
    // refreshed.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Object get() {
    return getRetrofit();
  }

  public Retrofit getRetrofit() {
    // Throws a NullPointerException with this message when the parent returns null.
    return dagger.internal.Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }
}
