/*
 * Yields the IntPref that CommonModule.providePublishersFeedCounter builds from SharedPreferences;
 * a provider supplies the preferences on each call.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.IntPref;

public final class PublishersFeedCounterFactory implements Factory<IntPref> {
    private final CommonModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PublishersFeedCounterFactory(CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        // With assertions disabled these checks do nothing, and a null argument fails only once
        // get() dereferences it.
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public IntPref get() {
        // The steps run in order: the preferences lookup, then the module call, then the null
        // check, which throws rather than return null.
        return Preconditions.checkNotNull(
                module.providePublishersFeedCounter(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IntPref> create(CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PublishersFeedCounterFactory(module, sharedPreferencesProvider);
    }
}
