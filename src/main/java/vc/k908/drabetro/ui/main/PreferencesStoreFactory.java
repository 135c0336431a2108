/*
 * Produces an IntPref from SharedPreferences via MainModule.providePreferencesStore, building a
 * new one on every get() without caching.
 */
package vc.k908.drabetro.ui.main;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.support.prefs.IntPref;

public final class PreferencesStoreFactory implements Factory<IntPref> {
  private final MainModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(MainModule module, Provider<SharedPreferences> preferencesProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public IntPref get() {  
    // SecondPreferencesStoreFactory takes the same SharedPreferences type and also returns
    // IntPref. Only the module method called here keeps the two stores apart.
    return Preconditions.checkNotNull(module.providePreferencesStore(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntPref> create(MainModule module, Provider<SharedPreferences> preferencesProvider) {  
    return new PreferencesStoreFactory(module, preferencesProvider);
  }
}
