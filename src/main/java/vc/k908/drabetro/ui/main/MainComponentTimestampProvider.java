/*
 * Supplies the Observable<Long> that the builder's AccessTokenComponent returns from
 * getLongObservable, and never passes on null.
 */
package vc.k908.drabetro.ui.main;

import rx.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.di.AccessTokenComponent;

class MainComponentTimestampProvider implements Factory<Observable<Long>> {
  private final AccessTokenComponent dataComponent;

  final DaggerMainComponent component;

  final DaggerMainComponent.Builder builder;


  MainComponentTimestampProvider(DaggerMainComponent component, DaggerMainComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Taken once from the builder, so accessTokenComponent must be set before this object is
    // built; later changes are ignored.
    this.dataComponent = builder.accessTokenComponent;
  }

  @Override
  public Observable<Long> get() {
    return provideTimestamp();
  }

    public  Observable<Long> provideTimestamp() {
  // Every call reaches the component again with nothing cached; a null observable throws
  // NullPointerException.
  return Preconditions.checkNotNull(dataComponent.getLongObservable(), "Cannot return null from a non-@Nullable component method");
  }
}
