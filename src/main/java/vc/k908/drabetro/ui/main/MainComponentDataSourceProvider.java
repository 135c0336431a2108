/*
 * Supplies the DataSource that the builder's AccessTokenComponent returns from getDataSource, and
 * rejects null.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.DataSource;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentDataSourceProvider implements Factory<DataSource> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentDataSourceProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Copied from the builder at construction, so accessTokenComponent must be set there before
    // this provider is built.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public DataSource get() {
    return provideDataSource();
  }

    public  DataSource provideDataSource() {
  // No caching here, so each get calls the component; a null result throws NullPointerException
  // with this message.
  return Preconditions.checkNotNull(dataComponent.getDataSource(), "Cannot return null from a non-@Nullable component method");
  }
}
