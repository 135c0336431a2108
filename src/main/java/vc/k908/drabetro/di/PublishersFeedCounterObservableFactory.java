/*
 * Hands out an Observable<Integer> from CommonModule.providePublishersFeedCounterObservable, fed
 * with the RxPreferences that the provider returns. Nothing is memoized; every get() runs the
 * provider and the module again.
 */
package vc.k908.drabetro.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Observable;
import vc.k908.drabetro.support.prefs.RxPreferences;

public final class PublishersFeedCounterObservableFactory implements Factory<Observable<Integer>> {
    private final CommonModule module;

    private final Provider<RxPreferences> rxPreferencesProvider;

    public PublishersFeedCounterObservableFactory(CommonModule module, Provider<RxPreferences> rxPreferencesProvider) {
        // These null checks take effect only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert rxPreferencesProvider != null;
        this.rxPreferencesProvider = rxPreferencesProvider;
    }

    @Override
    public Observable<Integer> get() {
        // If the module returns null, checkNotNull raises NullPointerException with the message
        // below; otherwise the module's Observable is returned as is.
        return Preconditions.checkNotNull(
                module.providePublishersFeedCounterObservable(rxPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Observable<Integer>> create(CommonModule module, Provider<RxPreferences> rxPreferencesProvider) {
        return new PublishersFeedCounterObservableFactory(module, rxPreferencesProvider);
    }
}
