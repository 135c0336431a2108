/*
 * Builds the app's Retrofit instance from the stored base URL, the shared HTTP client and Gson,
 * with the RxJava call adapter so API methods can return observables.
 */
package vc.k908.drabetro.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import vc.k908.drabetro.support.prefs.TokenStore;

/**
 * Builds Retrofit on the base URL that the "api_url" setting holds (vc.k908.drabetro.AppModule).
 */
public class NetworkModule {
    Retrofit provideRetrofit(TokenStore apiSettings, OkHttpClient httpClient, Gson gson) {
        // Retrofit's baseUrl throws when the URL's path lacks a trailing "/", so any value written
        // under that setting must end in "/".
        return new Retrofit.Builder()
                .baseUrl(apiSettings.getToken())
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
