/*
 * Creates the rewards screen's objects: a CatalogApi made by Retrofit, an ApiService built from
 * the Application and that api, and a fresh RewardsAnalytics on each call.
 */
package vc.k908.drabetro.ui.rewards;

import android.app.Application;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.data.repository.ApiService;

public class RewardsModule {


  CatalogApi provideApiService(Retrofit retrofit) {
    return retrofit.create(CatalogApi.class);
  }


  ApiService provideRepository(Application application, CatalogApi api) {
    return new ApiService(application, api);
  }


  RewardsAnalytics provideRewardsAnalytics() {
    return new RewardsAnalytics();
  }

}
