package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import rx.g_2;
import vc.k908.drabetro.support.prefs.RxPreferences;

/**
 * Builds a g_2<Integer> through provideCounterObservable. Each get() resolves the RxPreferences
 * provider and calls the module again.
 */
public final class CounterObservableFactory implements b_2<g_2<Integer>> {
  private final MainModule module;
  private final Provider<RxPreferences> counterSourceProvider;

  public CounterObservableFactory(MainModule module, Provider<RxPreferences> counterSourceProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert counterSourceProvider != null;
    this.counterSourceProvider = counterSourceProvider;
  }

  @Override public g_2<Integer> get() {  
    return d_2.a(module.provideCounterObservable(counterSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<g_2<Integer>> create(MainModule module, Provider<RxPreferences> counterSourceProvider) {  
    return new CounterObservableFactory(module, counterSourceProvider);
  }
}
