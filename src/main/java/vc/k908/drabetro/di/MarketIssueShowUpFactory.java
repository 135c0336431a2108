/*
 * Supplies the BooleanPref on the "market_issue_show_up" key, default false, built by CommonModule
 * over the SharedPreferences fetched on each get(). DaggerAppComponent caches it in
 * marketIssueShowUp and passes it to StickerSyncServiceFactory.
 */
package vc.k908.drabetro.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.support.prefs.BooleanPref;

public final class MarketIssueShowUpFactory implements Factory<BooleanPref> {
    private final CommonModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public MarketIssueShowUpFactory(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public BooleanPref get() {
        return provideMarketIssueShowUp();
    }

    public static Factory<BooleanPref> create(
            CommonModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new MarketIssueShowUpFactory(module, sharedPreferencesProvider);
    }

    public BooleanPref provideMarketIssueShowUp() {
        // Preferences are fetched first, so a failing preferences provider fails here before the
        // module runs; a null result throws a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideMarketIssueShowUp(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
