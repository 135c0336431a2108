/*
 * Produces a FavoriteRepository on each get() by pulling a FavouritesApi from its provider and
 * passing it to the module's provideSellerRepository.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import dagger.internal.Factory;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;

import static dagger.internal.Preconditions.checkNotNull;

public final class ItemModuleSellerRepositoryFactory implements Factory {
    private final ItemModule itemModule;
    private final Provider<FavouritesApi> favouritesApiProvider;

    public ItemModuleSellerRepositoryFactory(ItemModule itemModule, Provider<FavouritesApi> provider) {
        assert itemModule != null;
        this.itemModule = itemModule;
        assert provider != null;
        this.favouritesApiProvider = provider;
    }

    public static Factory<FavoriteRepository> create(ItemModule itemModule, Provider<FavouritesApi> provider) {
        return new ItemModuleSellerRepositoryFactory(itemModule, provider);
    }

    @Override
    public Object get() {
        return provideSellerRepository();
    }

    public FavoriteRepository provideSellerRepository() {
        // The module builds a new FavoriteRepository around the api on every call, so repeated
        // get() calls never share one. A null result from the module becomes a
        // NullPointerException with this message.
        return checkNotNull(itemModule.provideSellerRepository(favouritesApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
