/*
 * Declares what an app-wide dependency graph hands out: injection entry points for three classes
 * built elsewhere, getters for shared services, preference wrappers and preference observables,
 * and one default alias forwarding to a getter.
 */
package vc.k908.drabetro.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.util.LruCache;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import rx.Observable;

import timber.log.Timber;

import vc.k908.drabetro.AccessTokenRequestReceiver;
import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.base.ContentViewFinder;
import vc.k908.drabetro.data.DataSource;
import vc.k908.drabetro.data.mapping.CacheStore;
import vc.k908.drabetro.data.mapping.LocalDataSource;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.models.ItemFilter;
import vc.k908.drabetro.network.DrabetroInstanceIDListenerService;
import drabetro.support.ConnectivityObserver;
import drabetro.support.ErrorBuffer;
import drabetro.support.Initializer;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.RxPreferences;
import vc.k908.drabetro.support.prefs.TokenStore;

/**
 * The app-wide component: what DaggerAppComponent builds and the feature components read. The
 * default methods are the other names the feature components use for the same getters.
 */
public interface AccessTokenComponent {
    /**
     * Each inject method sets the injected fields of an object built elsewhere, so it must run
     * before that object reads them.
     */
    void injectApp(DrabetroApp object);

    void injectInstanceIdService(DrabetroInstanceIDListenerService object);

    void injectRequestReceiver(AccessTokenRequestReceiver object);

    SharedPreferences getPreferences();

    RxPreferences getSettings();

    Application getApplication();

    ContentViewFinder getBaseConfig();

    Retrofit getRetrofit();

    Gson getGson();

    LocalDataSource getLocalStore();

    CacheStore getCacheStore();

    LruCache<String, ItemFilter> getDealMemoryCache();

    ErrorBuffer getFeatureFlags();

    Resources getResources();

    Timber.Tree getEventBus();

    UserRepository getRepository();

    ConnectivityObserver getAuthManager();

    DataSource getDataSource();

    Observable<String> getStringObservable();

    /**
     * Two getters share the type TokenStore, as do two IntPref getters and two abstract
     * Observable<Integer> getters. Callers must choose by getter, since the type alone does not
     * say which value they get.
     */
    TokenStore getApiConfig();

    Observable<Long> getLongObservable();

    LongPref getPreferenceCache();

    IntPref getPreferenceStore();

    Observable<Integer> getIntObservable();

    TokenStore getServerConfig();

    IntPref getSecondaryPreferenceStore();

    Observable<Integer> getSecondIntObservable();

    Initializer getNetworkStatus();

    /**
     * Forwards to getSecondIntObservable, so changing what that getter returns changes this one
     * too.
     */
    default Observable<Integer> getUserIdObservable() {
        return getSecondIntObservable();
    }
}
