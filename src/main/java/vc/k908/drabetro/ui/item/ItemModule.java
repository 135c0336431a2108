/*
 * Builds the item screen's objects for one user and item pair. Retrofit produces two API
 * interfaces, and each API is wrapped in a new repository. The presenter is assembled from the
 * three repositories plus the ids captured at construction.
 */
package vc.k908.drabetro.ui.item;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;

public class ItemModule {

    /**
     * Both ids are fixed per module instance and go into every presenter this module builds.
     */
    private long userId;
    private long itemId;

    public ItemModule(long userId, long itemId) {
        this.userId = userId;
        this.itemId = itemId;
    }

    UsedItemsApi provideItemApi(Retrofit retrofit) {
        return retrofit.create(UsedItemsApi.class);
    }

    FavouritesApi provideItemSellerApi(Retrofit retrofit) {
        return retrofit.create(FavouritesApi.class);
    }

    ItemsRepository provideItemRepository(UsedItemsApi api) {
        return new ItemsRepository(api);
    }

    FavoriteRepository provideSellerRepository(FavouritesApi api) {
        return new FavoriteRepository(api);
    }

    ItemPresenter providePresenter(UserRepository userRepository,
                                   ItemsRepository itemsRepository,
                                   FavoriteRepository repository) {

        // A new renew helper is made for each presenter. The helper holds no fields.
        ItemRenewHelper renewHelper = new ItemRenewHelper();

        return new ItemPresenter(userId, itemId, userRepository, itemsRepository, repository, renewHelper);
    }

}
