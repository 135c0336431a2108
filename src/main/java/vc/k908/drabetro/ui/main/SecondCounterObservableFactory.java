/*
 * Yields a second Observable<Integer> derived from RxPreferences by delegating to
 * MainModule.provideSecondCounterObservable, with no caching between calls.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.Observable;
import vc.k908.drabetro.support.prefs.RxPreferences;

/**
 * Same shape as CounterObservableFactory, but calls provideSecondCounterObservable. Both yield
 * Observable<Integer> from RxPreferences, so the types alone do not tell them apart.
 */
public final class SecondCounterObservableFactory implements Factory<Observable<Integer>> {
  private final MainModule module;
  /**
   * Resolved on every get(), so each returned Observable is built over whatever RxPreferences the
   * provider supplies at that moment.
   */
  private final Provider<RxPreferences> counterSourceProvider;

  public SecondCounterObservableFactory(MainModule module, Provider<RxPreferences> counterSourceProvider) {  
    assert module != null;
    this.module = module;
    assert counterSourceProvider != null;
    this.counterSourceProvider = counterSourceProvider;
  }

  @Override public Observable<Integer> get() {  
    // Only this call differs from CounterObservableFactory. Pointing it at
    // provideCounterObservable would still compile and would return the other counter.
    return Preconditions.checkNotNull(module.provideSecondCounterObservable(counterSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<Integer>> create(MainModule module,
      Provider<RxPreferences> counterSourceProvider) {  
    return new SecondCounterObservableFactory(module, counterSourceProvider);
  }
}
