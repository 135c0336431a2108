package vc.k908.drabetro.ui.catalog_extended;

import retrofit2.Retrofit;

import vc.k908.drabetro.di.AccessTokenComponent;

/**
 * Exposes AccessTokenComponent.getRetrofit as a provider. The parent is read from the builder
 * once, in the constructor.
 */
class RetrofitProvider implements a.a.b_2 {
  final CatalogExtendedComponent2.Builder builder;

  final CatalogExtendedComponent2 component;

  private final AccessTokenComponent appComponent;

  RetrofitProvider(CatalogExtendedComponent2 component, CatalogExtendedComponent2.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public Object get() {
    return getRetrofit();
  }

  public Retrofit getRetrofit() {
    return a.a.d_2.a(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }
}
