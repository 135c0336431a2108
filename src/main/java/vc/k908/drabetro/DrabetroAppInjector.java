/*
 * Copies an AppInitializer and a MainPresenter from the providers given at construction into
 * DrabetroApp's package-private fields on each injectMembers call. DrabetroApp.onCreate calls init
 * and start on these fields, so both must be set before it reaches those steps.
 */
package vc.k908.drabetro;

import javax.inject.Provider;

import dagger.MembersInjector;

import drabetro.support.MainPresenter;
import vc.k908.drabetro.data.AppInitializer;

/**
 * Dagger members injector that fills DrabetroApp.initializer and DrabetroApp.sessionManager.
 */
public final class DrabetroAppInjector implements MembersInjector<DrabetroApp> {
    private final Provider<AppInitializer> initializerProvider;

    private final Provider<MainPresenter> sessionManagerProvider;

    public DrabetroAppInjector(Provider<AppInitializer> initializerProvider,
                               Provider<MainPresenter> sessionManagerProvider) {
        // Checked only when assertions are enabled.
        assert initializerProvider != null;
        this.initializerProvider = initializerProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static MembersInjector<DrabetroApp> create(Provider<AppInitializer> initializerProvider,
                                                      Provider<MainPresenter> sessionManagerProvider) {
        return new DrabetroAppInjector(initializerProvider, sessionManagerProvider);
    }

    @Override
    public void injectMembers(DrabetroApp instance) {
        // A null target fails at once with NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.initializer = initializerProvider.get();
        instance.sessionManager = sessionManagerProvider.get();
    }
}
