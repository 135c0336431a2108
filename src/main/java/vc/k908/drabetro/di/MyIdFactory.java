/*
 * Gives out the LongPref that CommonModule.provideMyId builds over SharedPreferences, which a
 * provider resolves at each request.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.LongPref;

public final class MyIdFactory implements Factory<LongPref> {
    private final CommonModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public MyIdFactory(CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        // These checks run only with assertions enabled; otherwise a null is stored and fails at
        // get().
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public LongPref get() {
        // The preferences are fetched first and then passed to the module; a null result makes
        // checkNotNull throw instead of returning.
        return Preconditions.checkNotNull(
                module.provideMyId(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LongPref> create(CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new MyIdFactory(module, sharedPreferencesProvider);
    }
}
