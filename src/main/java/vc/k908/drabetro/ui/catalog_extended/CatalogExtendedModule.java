package vc.k908.drabetro.ui.catalog_extended;

import android.app.Application;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.ui.items_search.ItemsSearchApi;
import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;
import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;

/**
 * Builds the objects behind the catalog-extended screen: Retrofit service interfaces, the
 * repositories built on them, and two presenters. The API methods feed the repository methods, and
 * the repositories feed the presenters. bindPresenter exposes CatalogExtendedPresenter under its
 * PersistentSearchPresenter interface.
 */
public class CatalogExtendedModule {

    /**
     * retrofit.create returns a service proxy for the interface, built from the configuration of
     * the given Retrofit instance.
     */
    ItemsSearchApi provideItemsSearchApi(Retrofit retrofit) {
        return retrofit.create(ItemsSearchApi.class);
    }

    ItemsSearchRepository provideItemsInteractor(Application application, ItemsSearchApi itemsSearchApi) {
        return new ItemsSearchRepository(application, itemsSearchApi);
    }

    /**
     * UserRepository arrives as dagger.Lazy<UserRepository> and is handed on as is.
     */
    CatalogExtendedPresenter providePresenter(ItemsSearchRepository dataSource, dagger.Lazy<UserRepository> repository) {
        return new CatalogExtendedPresenter(dataSource, repository);
    }

    /**
     * Creates no new object. The same presenter is returned, typed as its
     * PersistentSearchPresenter interface.
     */
    PersistentSearchPresenter bindPresenter(CatalogExtendedPresenter presenter) {
        return presenter;
    }

    /**
     * The favorites repository is passed first and the items repository second, matching the
     * constructor order.
     */
    ItemsSearchResultsPresenter provideItemsPresenter(FavoriteRepository repository, ItemsRepository dataSource) {
        return new ItemsSearchResultsPresenter(repository, dataSource);
    }

    FavouritesApi provideCatalogApi(Retrofit retrofit) {
        return retrofit.create(FavouritesApi.class);
    }

    FavoriteRepository provideRepository(FavouritesApi api) {
        return new FavoriteRepository(api);
    }

    UsedItemsApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UsedItemsApi.class);
    }

    ItemsRepository provideSearchRepository(UsedItemsApi api) {
        return new ItemsRepository(api);
    }
}
