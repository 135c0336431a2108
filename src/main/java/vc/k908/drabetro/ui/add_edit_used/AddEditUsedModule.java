/*
 * Builds the add/edit screen's presenter and the two Retrofit service interfaces it needs. The two
 * API methods turn one Retrofit instance into the CatalogApi and UsedItemsApi proxies. The
 * presenter method wraps those APIs and the injected UserRepository in new repository and
 * photo-model objects before constructing the presenter.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.app.Application;

import retrofit2.Retrofit;
import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.ui.edit_photo.EditPhotoModel;

public class AddEditUsedModule {

    AddEditUsedPresenter provideAddEditUsedPresenter(Application application, CatalogApi catalogApi, UsedItemsApi usedItemsApi, UserRepository dataRepository) {
        // Each call creates new ApiService, ItemsRepository and EditPhotoModel objects, so two
        // presenters share only the injected APIs and UserRepository.
        ApiService firstRepository = new ApiService(application, catalogApi);
        ItemsRepository secondRepository = new ItemsRepository(usedItemsApi);
        EditPhotoModel photoModel = new EditPhotoModel(application);
        return new AddEditUsedPresenter(firstRepository, secondRepository, dataRepository, photoModel);
    }

    UsedItemsApi provideSecondApi(Retrofit retrofit) {
        // Retrofit.create returns a proxy that implements the interface's annotated methods as
        // HTTP calls.
        return retrofit.create(UsedItemsApi.class);
    }

    CatalogApi provideFirstApi(Retrofit retrofit) {
        return retrofit.create(CatalogApi.class);
    }
}
