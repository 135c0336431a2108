/*
 * Supplies the LongPref on the "gcm_date_subscribed" key, default 0, built by CommonModule over
 * the SharedPreferences fetched on each get(). Every call yields a new wrapper over the same key.
 * DaggerAppComponent keeps it in its myId field and passes it to SessionFactory.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.LongPref;

public final class GcmDateSubscribedFactory implements Factory<LongPref> {
    private final CommonModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public GcmDateSubscribedFactory(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public LongPref get() {
        return provideGcmDateSubscribed();
    }

    public static Factory<LongPref> create(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new GcmDateSubscribedFactory(module, sharedPreferencesProvider);
    }

    public LongPref provideGcmDateSubscribed() {
        // A null from the module becomes a NullPointerException with this message, not a null
        // wrapper.
        return Preconditions.checkNotNull(
                module.provideGcmDateSubscribed(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
