/*
 * Exposes the parent component's UserRepository as a factory for the extended catalog component,
 * so classes in that graph receive the same repository instance the parent returns.
 */
package vc.k908.drabetro.ui.catalog_extended;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

class DataServiceProvider implements dagger.internal.Factory {
  final DaggerCatalogExtendedComponent.Builder builder;

  final DaggerCatalogExtendedComponent component;

  private final AccessTokenComponent appComponent;

  DataServiceProvider(DaggerCatalogExtendedComponent component, DaggerCatalogExtendedComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured at construction, so this factory keeps whatever parent the builder held at that
    // moment.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Object get() {
    return getDataService();
  }

  public UserRepository getDataService() {
    // The repository is fetched from the parent on every call; null fails fast with a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
