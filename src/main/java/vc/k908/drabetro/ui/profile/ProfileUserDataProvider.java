/*
 * Supplies the UserRepository to the profile graph from the AccessTokenComponent, which is
 * captured from the builder once, when this provider is constructed.
 */
package vc.k908.drabetro.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.di.AccessTokenComponent;

class ProfileUserDataProvider implements Factory<UserRepository> {
  final DaggerProfileComponent component;
  final DaggerProfileComponent.Builder deps;

  private final AccessTokenComponent appComponent;

  ProfileUserDataProvider(DaggerProfileComponent component, DaggerProfileComponent.Builder deps) {
    this.component = component;
    this.deps = deps;
    this.appComponent = deps.accessTokenComponent;
  }

  /**
   * Delegates so that both entry points share the null check.
   */
  @Override public UserRepository get() {
    return provideUserData();
  }

  public UserRepository provideUserData() {
    // A null repository from the component throws NullPointerException with this message, rather
    // than being injected.
    return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
