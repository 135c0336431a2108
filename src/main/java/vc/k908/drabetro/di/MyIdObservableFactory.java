/*
 * Exposes an Observable<Long> made by CommonModule.provideMyIdObservable from the RxPreferences
 * that its provider yields. The factory holds nothing beyond the module and the provider, so each
 * get() repeats the whole chain.
 */
package vc.k908.drabetro.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Observable;
import vc.k908.drabetro.support.prefs.RxPreferences;

public final class MyIdObservableFactory implements Factory<Observable<Long>> {
    private final CommonModule module;

    private final Provider<RxPreferences> rxPreferencesProvider;

    public MyIdObservableFactory(CommonModule module, Provider<RxPreferences> rxPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert rxPreferencesProvider != null;
        this.rxPreferencesProvider = rxPreferencesProvider;
    }

    @Override
    public Observable<Long> get() {
        // There is no caching here: each get() does a new RxPreferences lookup and module call,
        // and a null Observable throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideMyIdObservable(rxPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Observable<Long>> create(CommonModule module, Provider<RxPreferences> rxPreferencesProvider) {
        return new MyIdObservableFactory(module, rxPreferencesProvider);
    }
}
