package vc.k908.drabetro;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

import okhttp3.Interceptor;

import timber.log.Timber;

import vc.k908.drabetro.data.AppInitializer;
import vc.k908.drabetro.data.AppInitializerImpl;
import vc.k908.drabetro.data.DataStoreImpl;
import vc.k908.drabetro.support.prefs.TokenStore;

/**
 * Builds the network settings, the interceptor lists, the app initializer and the logging tree.
 */
public class AppModule {
    /**
     * SharedPreferences key of the REST base URL. Write it before the app starts to point the app
     * at another server.
     */
    public static final String API_URL_KEY = "api_url";

    /**
     * The base URL used when API_URL_KEY is not set. Paths are relative, so it ends with "/".
     */
    public static final String DEFAULT_API_URL = "https://www.shop.example/api/";

    AppInitializer provideInitializer() {
        return new AppInitializerImpl();
    }

    @Named("api_settings")
    TokenStore provideApiSettings(SharedPreferences prefs) {
        return new TokenStore(prefs, API_URL_KEY, DEFAULT_API_URL);
    }

    /**
     * The auth interceptor runs before the error interceptor.
     */
    @Named("interceptors")
    List<Interceptor> provideInterceptors(@Named("auth_interceptor") Interceptor authInterceptor,
                                          @Named("error_interceptor") Interceptor errorInterceptor) {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(authInterceptor);
        interceptors.add(errorInterceptor);
        return interceptors;
    }

    @Named("network_interceptors")
    List<Interceptor> provideNetworkInterceptors() {
        return new ArrayList<>();
    }

    Timber.Tree provideDataStore() {
        return new DataStoreImpl();
    }
}
