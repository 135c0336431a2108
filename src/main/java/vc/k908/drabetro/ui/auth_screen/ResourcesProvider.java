package vc.k908.drabetro.ui.auth_screen;

import android.content.res.Resources;

import vc.k908.drabetro.di.AccessTokenComponent;

class ResourcesProvider implements a.a.b_2 {
  final AuthComponentImpl.Builder builderRef;

  final AuthComponentImpl owner;
  private final AccessTokenComponent appComponent;
  ResourcesProvider(AuthComponentImpl owner, AuthComponentImpl.Builder builder){
    this.owner = owner;
    this.builderRef = builder;
    this.appComponent = builder.component;
  }
  @Override
  public Object get() {
    return provideResources();
  }

  /**
   * Fetched from appComponent on each call, with no caching. The component is captured from the
   * builder at construction.
   */
  public Resources provideResources() {
    return a.a.d_2.a(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
  }
}
