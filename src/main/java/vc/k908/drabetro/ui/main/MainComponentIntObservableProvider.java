/*
 * Supplies the Observable<Integer> that the builder's AccessTokenComponent returns from
 * getIntObservable, and never passes on null.
 */
package vc.k908.drabetro.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Observable;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentIntObservableProvider implements Factory<Observable<Integer>> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentIntObservableProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Read from the builder only once, so the builder must hold its accessTokenComponent before
    // this provider is constructed.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public Observable<Integer> get() {
    return provideIntObservable();
  }

    public  Observable<Integer> provideIntObservable() {
  // Calls the component each time with nothing cached; a null observable makes checkNotNull throw.
  return Preconditions.checkNotNull(dataComponent.getIntObservable(), "Cannot return null from a non-@Nullable component method");
  }
}
