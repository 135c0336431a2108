/*
 * Supplies the UserRepository to the current profile component by asking the AccessTokenComponent
 * taken from the builder's appComponent for its repository. Each get call goes through createApi,
 * which throws a NullPointerException if that component returns null.
 */
package vc.k908.drabetro.ui.current_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

class ProfileApiFactory implements Factory<UserRepository> {
  final DaggerCurrentProfileComponent component;

  final DaggerCurrentProfileComponent.Builder factoryArgs;

  private final AccessTokenComponent api;

  ProfileApiFactory(DaggerCurrentProfileComponent component, DaggerCurrentProfileComponent.Builder builder) {
      this.component = component;
      this.factoryArgs = builder;
      // The app component is read once, here, so the builder must already have appComponent set
      // when this factory is built.
      this.api = builder.appComponent;
  }

  @Override
  public UserRepository get() {
    return createApi();
  }

  public UserRepository createApi() {
    return Preconditions.checkNotNull(
        api.getRepository(),
        "Cannot return null from a non-@Nullable component method");
  }
}
