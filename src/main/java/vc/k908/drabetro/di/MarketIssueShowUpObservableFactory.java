/*
 * Supplies an Observable<Boolean> that RxPreferences.observeBoolean creates on the
 * "market_issue_show_up" key with default false. This is the same key the BooleanPref from
 * MarketIssueShowUpFactory uses. RxPreferences is fetched from its provider on each get().
 * DaggerAppComponent caches the Observable and feeds it to NetworkStatusFactory.
 */
package vc.k908.drabetro.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Observable;

import vc.k908.drabetro.support.prefs.RxPreferences;

public final class MarketIssueShowUpObservableFactory implements Factory<Observable<Boolean>> {
    private final CommonModule module;

    private final Provider<RxPreferences> rxPreferencesProvider;

    public MarketIssueShowUpObservableFactory(
            CommonModule module, Provider<RxPreferences> rxPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert rxPreferencesProvider != null;
        this.rxPreferencesProvider = rxPreferencesProvider;
    }

    @Override
    public Observable<Boolean> get() {
        return provideMarketIssueShowUpObservable();
    }

    public static Factory<Observable<Boolean>> create(
            CommonModule module, Provider<RxPreferences> rxPreferencesProvider) {
        return new MarketIssueShowUpObservableFactory(module, rxPreferencesProvider);
    }

    public Observable<Boolean> provideMarketIssueShowUpObservable() {
        // A null Observable from the module is turned into a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideMarketIssueShowUpObservable(rxPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
