/*
 * Factory that returns the app-level component's Resources on each get; a null result fails with
 * NullPointerException carrying the given message.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.content.res.Resources;

import vc.k908.drabetro.di.AccessTokenComponent;

class ResourcesProvider implements dagger.internal.Factory {
  final AuthComponentImpl.Builder builderRef;

  final AuthComponentImpl owner;
  private final AccessTokenComponent appComponent;
  ResourcesProvider(AuthComponentImpl owner, AuthComponentImpl.Builder builder){
    this.owner = owner;
    this.builderRef = builder;
    // The component is captured once here, so a later change to the builder's component is not
    // seen.
    this.appComponent = builder.component;
  }
  @Override
  public Object get() {
    return provideResources();
  }

  public Resources provideResources() {
    return dagger.internal.Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method");
  }
}
