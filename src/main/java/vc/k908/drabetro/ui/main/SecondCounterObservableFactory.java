package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import rx.g_2;
import vc.k908.drabetro.support.prefs.RxPreferences;

/**
 * Same shape as CounterObservableFactory, but calls provideSecondCounterObservable. Both yield
 * g_2<Integer> from RxPreferences, so the types alone do not tell them apart.
 */
public final class SecondCounterObservableFactory implements b_2<g_2<Integer>> {
  private final MainModule module;
  private final Provider<RxPreferences> counterSourceProvider;

  public SecondCounterObservableFactory(MainModule module, Provider<RxPreferences> counterSourceProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert counterSourceProvider != null;
    this.counterSourceProvider = counterSourceProvider;
  }

  @Override public g_2<Integer> get() {  
    return d_2.a(module.provideSecondCounterObservable(counterSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<g_2<Integer>> create(MainModule module,
      Provider<RxPreferences> counterSourceProvider) {  
    return new SecondCounterObservableFactory(module, counterSourceProvider);
  }
}
