/*
 * Profile-scope bindings. Each API interface is created from the supplied Retrofit and then
 * wrapped in its repository by the matching provide method; the factories call them in that order.
 * The user id given at construction reaches only the notification repository and getUserId.
 */
package vc.k908.drabetro.ui.profile;

import android.app.Application;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;

public class ProfileModule {

  /**
   * Fixed per module instance; there is no setter, so a different profile needs a new module.
   */
  private long userId;

  public ProfileModule(long userId) {
    this.userId = userId;
  }

  NotificationApi provideNotificationApi(Retrofit retrofit) {
    return retrofit.create(NotificationApi.class);
  }

  NotificationRepository provideNotificationRepository(NotificationApi api) {
    return new NotificationRepository(api, userId);
  }

  UsedItemsApi provideItemApi(Retrofit retrofit) {
    return retrofit.create(UsedItemsApi.class);
  }

  ItemsRepository provideItemsRepository(UsedItemsApi api) {
    return new ItemsRepository(api);
  }

  CatalogApi provideUserApi(Retrofit retrofit) {
    return retrofit.create(CatalogApi.class);
  }

  /**
   * Unlike the other repositories, this one also needs the Application, which comes separately
   * from the Retrofit-built CatalogApi.
   */
  ApiService provideUserRepository(Application application, CatalogApi api) {
    return new ApiService(application, api);
  }

  FavouritesApi provideFeedApi(Retrofit retrofit) {
    return retrofit.create(FavouritesApi.class);
  }

  FavoriteRepository provideFeedRepository(FavouritesApi api) {
    return new FavoriteRepository(api);
  }

  long getUserId() {
    return this.userId;
  }
}
