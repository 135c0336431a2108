package vc.k908.drabetro.ui.main;

import android.content.SharedPreferences;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;
import vc.k908.drabetro.support.prefs.IntPref;

/**
 * Builds an IntPref through providePreferencesStore. Each get() resolves SharedPreferences and
 * calls the module anew; nothing is cached.
 */
public final class PreferencesStoreFactory implements b_2<IntPref> {
  private final MainModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(MainModule module, Provider<SharedPreferences> preferencesProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public IntPref get() {  
    return d_2.a(module.providePreferencesStore(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<IntPref> create(MainModule module, Provider<SharedPreferences> preferencesProvider) {  
    return new PreferencesStoreFactory(module, preferencesProvider);
  }
}
