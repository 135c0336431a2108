package vc.k908.drabetro.ui.main;

import android.content.SharedPreferences;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import vc.k908.drabetro.support.prefs.IntPref;

/**
 * Same shape as PreferencesStoreFactory, but calls provideSecondPreferencesStore. Both yield
 * IntPref from SharedPreferences, so the types alone do not tell them apart.
 */
public final class SecondPreferencesStoreFactory implements b_2<IntPref> {
  private final MainModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public SecondPreferencesStoreFactory(MainModule module,
      Provider<SharedPreferences> preferencesProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public IntPref get() {  
    return d_2.a(module.provideSecondPreferencesStore(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<IntPref> create(MainModule module,
      Provider<SharedPreferences> preferencesProvider) {  
    return new SecondPreferencesStoreFactory(module, preferencesProvider);
  }
}
