/*
 * Dagger members injector for the progress view; every injectMembers call sets the view's
 * presenter field from the provider's get().
 */
package app.drabetro.ui.local_favourites;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LocalFavouritesProgressView_MembersInjector implements MembersInjector<LocalFavouritesProgressView> {
    private final Provider<LocalFavouritesPresenter> presenterProvider;

    public LocalFavouritesProgressView_MembersInjector(Provider<LocalFavouritesPresenter> presenterProvider) {
        // This assert only acts when assertions are enabled; otherwise a null provider surfaces
        // later as a NullPointerException at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(LocalFavouritesProgressView instance) {
        // A null target fails at once instead of being silently skipped, so no view is left
        // believing it was injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static MembersInjector<LocalFavouritesProgressView> create(Provider<LocalFavouritesPresenter> presenterProvider) {
        return new LocalFavouritesProgressView_MembersInjector(presenterProvider);
    }
}
