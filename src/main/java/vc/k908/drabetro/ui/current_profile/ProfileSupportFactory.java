/*
 * Supplies the IntPref to the current profile component by asking the AccessTokenComponent from
 * the builder's appComponent for its secondary preference store. Each get call goes through
 * createSupport, which throws a NullPointerException if the store comes back null.
 */
package vc.k908.drabetro.ui.current_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.support.prefs.IntPref;

class ProfileSupportFactory implements Factory<IntPref> {
  final DaggerCurrentProfileComponent component;

  final DaggerCurrentProfileComponent.Builder factoryArgs;

  private final AccessTokenComponent api;

  ProfileSupportFactory(DaggerCurrentProfileComponent component, DaggerCurrentProfileComponent.Builder builder) {
      this.component = component;
      this.factoryArgs = builder;
      // The app component is captured at construction, so the builder must have appComponent set
      // before this factory is made.
      this.api = builder.appComponent;
  }

  @Override
  public IntPref get() {
    return createSupport();
  }

  public IntPref createSupport() {
    return Preconditions.checkNotNull(
        api.getSecondaryPreferenceStore(),
        "Cannot return null from a non-@Nullable component method");
  }
}
