/*
 * Builds the profile screen's service interfaces and repositories. Each service interface comes
 * from retrofit.create. Each repository wraps the matching interface, and ApiService also takes
 * the Application. The factory classes call these methods, and the component wraps every one of
 * them in DoubleCheck, so each object is built at most once per component.
 */
package vc.k908.drabetro.ui.current_profile;

import android.app.Application;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.ui.item.ItemRenewHelper;

public class CurrentProfileModule {


    /**
     * retrofit.create returns an implementation whose calls follow the interface's annotations.
     */
    UsedItemsApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UsedItemsApi.class);
    }
    ItemsRepository provideUserRepository(UsedItemsApi api) {
        return new ItemsRepository(api);
    }
    CatalogApi provideRewardApi(Retrofit retrofit) {
        return retrofit.create(CatalogApi.class);
    }
    ApiService provideCacheRepository(Application application, CatalogApi api) {
        return new ApiService(application, api);
    }

    FavouritesApi provideItemApi(Retrofit retrofit) {
        return retrofit.create(FavouritesApi.class);
    }
    FavoriteRepository provideItemRepository(FavouritesApi api) {
        return new FavoriteRepository(api);
    }

    /**
     * Takes no inputs, so its factory needs only the module.
     */
    ItemRenewHelper provideHelper(){
        return new ItemRenewHelper();
    }
}
