/*
 * Supplies the Observable<String> that the builder's AccessTokenComponent returns from
 * getStringObservable, and never passes on null.
 */
package vc.k908.drabetro.ui.main;

import rx.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentSearchQueryProvider implements Factory<Observable<String>> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentSearchQueryProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Copied from the builder at construction, so accessTokenComponent must be set on the builder
    // before this provider exists.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public Observable<String> get() {
    return provideSearchQuery();
  }

    public  Observable<String> provideSearchQuery() {
  // Each get calls the component again and caches nothing; a null observable makes checkNotNull
  // throw.
  return Preconditions.checkNotNull(dataComponent.getStringObservable(), "Cannot return null from a non-@Nullable component method");
  }
}
