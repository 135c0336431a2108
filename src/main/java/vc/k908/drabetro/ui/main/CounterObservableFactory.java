/*
 * Turns an RxPreferences instance into an Observable<Integer> by delegating to the module. The
 * factory holds only the module and one provider and keeps no result between calls.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Observable;
import vc.k908.drabetro.support.prefs.RxPreferences;

/**
 * Builds a Observable<Integer> through provideCounterObservable. Each get() resolves the RxPreferences
 * provider and calls the module again.
 */
public final class CounterObservableFactory implements Factory<Observable<Integer>> {
  private final MainModule module;
  private final Provider<RxPreferences> counterSourceProvider;

  public CounterObservableFactory(MainModule module, Provider<RxPreferences> counterSourceProvider) {  
    assert module != null;
    this.module = module;
    assert counterSourceProvider != null;
    this.counterSourceProvider = counterSourceProvider;
  }

  @Override public Observable<Integer> get() {  
    // A null Observable from the module becomes a NullPointerException here. Because
    // SecondCounterObservableFactory also yields Observable<Integer> from RxPreferences, only this
    // module call ties the result to this counter.
    return Preconditions.checkNotNull(module.provideCounterObservable(counterSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Integer>> create(MainModule module, Provider<RxPreferences> counterSourceProvider) {  
    return new CounterObservableFactory(module, counterSourceProvider);
  }
}
