/*
 * Creates the AuthApi implementation from a Retrofit instance; ApiServiceFactory calls it.
 */
package vc.k908.drabetro.ui.payments;

import retrofit2.Retrofit;

import vc.k908.drabetro.data.api.service.AuthApi;

public class ApiModule {

    AuthApi createApiService(Retrofit retrofit) {
        return retrofit.create(AuthApi.class);
    }
}
