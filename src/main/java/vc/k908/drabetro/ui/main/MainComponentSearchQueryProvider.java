package vc.k908.drabetro.ui.main;

import rx.g_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;

/**
 * Captures the builder's access token component at construction; if it is null then, every get()
 * throws NullPointerException.
 */
class MainComponentSearchQueryProvider implements Factory<g_2<String>> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentSearchQueryProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public g_2<String> get() {
    return provideSearchQuery();
  }

    public  g_2<String> provideSearchQuery() {
  // Serves the component's String observable and rejects null with NullPointerException.
  return Preconditions.checkNotNull(dataComponent.stringObservable(), "Cannot return null from a non-@Nullable component method");
  }
}
