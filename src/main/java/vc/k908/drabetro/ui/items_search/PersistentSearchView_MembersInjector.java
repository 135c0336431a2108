/*
 * Dagger members injector that fills a PersistentSearchView's presenter field from a
 * PersistentSearchPresenter provider, built directly or through create.
 */
package vc.k908.drabetro.ui.items_search;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PersistentSearchView_MembersInjector implements MembersInjector<PersistentSearchView> {
    private final Provider<PersistentSearchPresenter> presenterProvider;

    public PersistentSearchView_MembersInjector(Provider<PersistentSearchPresenter> presenterProvider) {
        // This is checked only when Java assertions are enabled. Otherwise a null provider is
        // accepted here and fails at the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PersistentSearchView> create(Provider<PersistentSearchPresenter> presenterProvider) {
        return new PersistentSearchView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PersistentSearchView instance) {
        // A null view is rejected with a NullPointerException; the static injectPresenter below
        // skips this check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(PersistentSearchView instance, Provider<PersistentSearchPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
