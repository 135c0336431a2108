/*
 * Supplies the Application held by the parent AccessTokenComponent as a Dagger factory for the
 * extended catalog component, where get() defers to the typed getter.
 */
package vc.k908.drabetro.ui.catalog_extended;

import android.app.Application;

import vc.k908.drabetro.di.AccessTokenComponent;

class ApplicationProvider implements dagger.internal.Factory {
  final DaggerCatalogExtendedComponent.Builder builder;

  final DaggerCatalogExtendedComponent component;

  private final AccessTokenComponent appComponent;

  ApplicationProvider(DaggerCatalogExtendedComponent component, DaggerCatalogExtendedComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // The parent is read from the builder here, once, so the builder's appComponent must already
    // be set when this factory is constructed.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Object get() {
    return getApplication();
  }

  public Application getApplication() {
    // Each call asks the parent again; a null result throws a NullPointerException carrying this
    // message rather than passing null on.
    return dagger.internal.Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
