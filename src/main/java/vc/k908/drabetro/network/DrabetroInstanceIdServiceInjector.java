/*
 * create wraps a MainPresenter provider. injectMembers asks that provider for a presenter on every
 * call, so whether services share one instance depends on the provider's scope.
 */
package vc.k908.drabetro.network;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetro.support.MainPresenter;

/**
 * Dagger members injector that fills DrabetroInstanceIDListenerService.registrar.
 */
public final class DrabetroInstanceIdServiceInjector implements
        MembersInjector<DrabetroInstanceIDListenerService> {
    private final Provider<MainPresenter> provider;

    @SuppressWarnings("unchecked")
    public DrabetroInstanceIdServiceInjector(Provider<MainPresenter> provider) {
        // This check runs only when assertions are enabled; otherwise a null provider fails at the
        // first injectMembers call.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<DrabetroInstanceIDListenerService> create(Provider<MainPresenter> provider) {
        return new DrabetroInstanceIdServiceInjector(provider);
    }

    @Override
    public void injectMembers(DrabetroInstanceIDListenerService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.registrar = provider.get();
    }
}
