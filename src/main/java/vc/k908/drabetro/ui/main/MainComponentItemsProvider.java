/*
 * Supplies the UserRepository that the builder's AccessTokenComponent returns from getRepository,
 * and refuses null.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentItemsProvider implements Factory<UserRepository> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentItemsProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured at construction, so the builder must already have accessTokenComponent set; later
    // builder changes are not seen.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public UserRepository get() {
    return provideItems();
  }

    public  UserRepository provideItems() {
  // Every call goes back to the component, so this class caches nothing; a null result throws
  // NullPointerException.
  return Preconditions.checkNotNull(dataComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
