/*
 * Passes the parent AccessTokenComponent's user id Observable into the profile graph. Every get
 * asks the parent again, and a null result is rejected with a NullPointerException. The current
 * profile presenter subscribes to this stream in onStart and filters out zero ids before loading
 * rewards.
 */
package vc.k908.drabetro.ui.current_profile;

import rx.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;

class UserIdObservableProvider implements Factory<Observable<Integer>> {
  private final AccessTokenComponent appComponent;

  final DaggerCurrentProfileComponent component;
  final DaggerCurrentProfileComponent.Builder builder;

  UserIdObservableProvider(DaggerCurrentProfileComponent component,
      DaggerCurrentProfileComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.appComponent = builder.appComponent;
  }

  @Override
  public Observable<Integer> get() {  
    return provideUserIdObservable();
  }

  public Observable<Integer> provideUserIdObservable() {  
    return Preconditions.checkNotNull(appComponent.getUserIdObservable(), "Cannot return null from a non-@Nullable component method");
  }
}
