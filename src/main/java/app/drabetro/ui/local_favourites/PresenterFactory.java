/*
 * Dagger factory that builds a new LocalFavouritesPresenter on each get(). It takes a repository
 * from the provider, passes it to the constructor, then runs the members injector on the result.
 * Nothing is cached, so two get() calls give two presenters.
 */
package app.drabetro.ui.local_favourites;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PresenterFactory implements Factory {

    private final MembersInjector<LocalFavouritesPresenter> presenterInjector;
    private final Provider<LocalFavouritesRepository> repositoryProvider;

    public PresenterFactory(MembersInjector<LocalFavouritesPresenter> presenterInjector, Provider<LocalFavouritesRepository> repositoryProvider) {
        // These asserts only act when assertions are enabled; otherwise a null argument fails at
        // its first use.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public LocalFavouritesPresenter createPresenter() {
        // Injection happens after construction, so the constructor must not rely on injected
        // fields.
        return MembersInjectors.injectMembers(presenterInjector, new LocalFavouritesPresenter(repositoryProvider.get()));
    }

    public static Factory<LocalFavouritesPresenter> create(MembersInjector<LocalFavouritesPresenter> presenterInjector, Provider<LocalFavouritesRepository> repositoryProvider) {
        return new PresenterFactory(presenterInjector, repositoryProvider);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
