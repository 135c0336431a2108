/*
 * Builds the application's object graph from six modules and exposes it through the
 * AccessTokenComponent methods. The constructor calls initialize once, which assigns every
 * provider field in dependency order: each field must be set before any later factory that takes
 * it as an argument. Most providers are wrapped in DoubleCheck, so each object is created on first
 * use and then shared. interceptors and networkInterceptors are left unwrapped and rebuild their
 * lists on every get(). The getters and inject methods only delegate to these fields.
 */
package vc.k908.drabetro.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.util.LruCache;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.Observable;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import timber.log.Timber;

import vc.k908.drabetro.AccessTokenRequestReceiver;
import vc.k908.drabetro.AccessTokenRequestReceiverInjector;
import vc.k908.drabetro.ApiSettingsFactory;
import vc.k908.drabetro.BaseFactory;
import vc.k908.drabetro.BaseModule;
import vc.k908.drabetro.DataStoreFactory;
import vc.k908.drabetro.InitializerFactory;
import vc.k908.drabetro.InterceptorsFactory;
import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.DrabetroAppInjector;
import vc.k908.drabetro.NetworkInterceptorsFactory;
import vc.k908.drabetro.base.ContentObservable;
import vc.k908.drabetro.base.ContentViewFinder;
import vc.k908.drabetro.data.AppInitializer;
import vc.k908.drabetro.data.DataSource;
import vc.k908.drabetro.data.api.service.MiscApi;
import vc.k908.drabetro.data.api.service.UserApi;
import vc.k908.drabetro.data.mapping.CacheStore;
import vc.k908.drabetro.data.mapping.LocalDataSource;
import vc.k908.drabetro.data.mapping.LocalDataSourceFactory;
import vc.k908.drabetro.data.mapping.RemoteDataSourceFactory;
import vc.k908.drabetro.data.repository.StickerSyncService;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.models.ItemFilter;
import vc.k908.drabetro.network.DrabetroInstanceIDListenerService;
import vc.k908.drabetro.network.DrabetroInstanceIdServiceInjector;
import drabetro.support.ConnectivityObserver;
import drabetro.support.ErrorBuffer;
import drabetro.support.Initializer;
import drabetro.support.MainPresenter;
import drabetro.support.SessionFactory;
import drabetro.support.SupportFactory;
import vc.k908.drabetro.support.prefs.BooleanPref;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.RxPreferences;
import vc.k908.drabetro.support.prefs.TokenStore;

public final class DaggerAppComponent implements AccessTokenComponent {
    /**
     * Holds the ErrorBuffer from ErrorBufferFactory that getFeatureFlags returns.
     */
    private Provider<ErrorBuffer> serializer;

    private Provider<Observable<String>> tokenObservable;

    private Provider<Observable<Long>> myIdObservable;

    private Provider<Observable<Integer>> publishersFeedCounterObservable;

    private Provider<DataSource> storage;

    /**
     * Holds the CacheStore from RemoteDataSourceFactory that getCacheStore returns.
     */
    private Provider<CacheStore> remoteDataSource;

    private Provider<LruCache<String, ItemFilter>> dealMemoryCache;

    /**
     * Holds the Timber.Tree that DataStoreFactory builds from appSettingsModule, returned by
     * getEventBus.
     */
    private Provider<Timber.Tree> logger;

    /**
     * Holds the "auth_cookie" TokenStore returned by getServerConfig; nothing else in this graph
     * uses it.
     */
    private Provider<TokenStore> authCookie;

    /**
     * Holds the "token" TokenStore shared by authInterceptor, sessionManager, the request-receiver
     * injector and getApiConfig.
     */
    private Provider<TokenStore> token;

    private Provider<LocalDataSource> localDataSource;

    private Provider<ContentViewFinder> baseState;

    /**
     * Holds the IntPref from RewardFactory, returned by getSecondaryPreferenceStore.
     */
    private Provider<IntPref> gcmVersion;

    /**
     * Holds the LongPref from MyIdFactory, passed to RepositoryFactory and returned by
     * getPreferenceCache.
     */
    private Provider<LongPref> eventCounter;

    private Provider<StickerSyncService> repository;

    /**
     * Holds the LongPref from LastEventIdFactory, shared by the StickerSyncService and the
     * request-receiver injector.
     */
    private Provider<LongPref> lastEventId;

    private MembersInjector<AccessTokenRequestReceiver> accessTokenReceiverInjector;

    private Provider<IntPref> counterPreference;

    private Provider<RxPreferences> rxPreferences;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<BooleanPref> marketIssueShowUp;

    /**
     * Holds the IntPref from GcmVersionSubscribedFactory, on the "gcm_version_subscribed" key,
     * which SessionFactory receives.
     */
    private Provider<IntPref> publishersFeedCounter;

    /**
     * Holds the AppInitializer from InitializerFactory that is injected into DrabetroApp.
     */
    private Provider<AppInitializer> dataStore;

    private Provider<ConnectivityObserver> networkState;

    private Provider<List<Interceptor>> networkInterceptors;

    private Provider<UserApi> apiService;

    private Provider<OkHttpClient> httpClient;

    /**
     * Holds the LongPref from GcmDateSubscribedFactory, on the "gcm_date_subscribed" key, which
     * SessionFactory receives.
     */
    private Provider<LongPref> myId;

    private Provider<MainPresenter> sessionManager;

    private Provider<MiscApi> apiClient;

    /**
     * Holds the TokenStore from ApiSettingsFactory, which only RetrofitFactory takes.
     */
    private Provider<TokenStore> authToken;

    private Provider<Interceptor> errorInterceptor;

    private Provider<Resources> resources;

    private Provider<List<Interceptor>> interceptors;

    private MembersInjector<DrabetroInstanceIDListenerService> instanceIdServiceInjector;

    private Provider<Interceptor> authInterceptor;

    private Provider<UserRepository> repositoryImpl;

    private Provider<ContentObservable> contentResolverWrapper;

    private Provider<Gson> gson;

    private Provider<Retrofit> retrofit;

    /**
     * Holds the Observable from RewardObservableFactory, returned by getSecondIntObservable.
     */
    private Provider<Observable<Integer>> secondIntObservable;

    private Provider<Handler> handler;

    private Provider<Initializer> networkStatus;

    private Provider<Application> application;

    private Provider<Observable<Boolean>> marketIssueShowUpObservable;

    private MembersInjector<DrabetroApp> drabetroAppInjector;

    @SuppressWarnings("unchecked")
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // dataStore and application depend on no other field, so they come first.
        this.dataStore =
                DoubleCheck.provider(InitializerFactory.create(builder.appSettingsModule));
        this.application =
                DoubleCheck.provider(ApplicationFactory.create(builder.applicationModule));
        // Needs application, so it must follow it; nearly every preference provider below needs
        // this one in turn.
        this.sharedPreferences =
                DoubleCheck.provider(
                        SharedPreferencesFactory.create(
                                builder.commonModule, application));
        this.authToken =
                DoubleCheck.provider(ApiSettingsFactory.create(builder.appSettingsModule, sharedPreferences));
        this.token =
                DoubleCheck.provider(TokenFactory.create(builder.commonModule, sharedPreferences));
        // Uses the "token" store, not authToken or authCookie, so requests carry whatever is saved
        // under "token".
        this.authInterceptor =
                DoubleCheck.provider(AuthInterceptorFactory.create(builder.commonModule, token));
        this.errorInterceptor =
                DoubleCheck.provider(ErrorInterceptorFactory.create(builder.commonModule));
        // Not wrapped in DoubleCheck; httpClient is wrapped, though, so the list is read only
        // once, when the client is first built.
        this.interceptors =
                InterceptorsFactory.create(
                        builder.appSettingsModule, authInterceptor, errorInterceptor);
        this.networkInterceptors =
                NetworkInterceptorsFactory.create(builder.appSettingsModule);
        // interceptors and networkInterceptors must already be assigned; a provider field still
        // null here would be stored as null and fail only on first use.
        this.httpClient =
                DoubleCheck.provider(
                        HttpClientFactory.create(
                                builder.commonModule, application, interceptors, networkInterceptors));
        this.gson = DoubleCheck.provider(GsonFactory.create(builder.commonModule));
        // authToken, httpClient and gson are all assigned above; reordering these lines would hand
        // RetrofitFactory a null provider.
        this.retrofit =
                DoubleCheck.provider(
                        RetrofitFactory.create(builder.networkModule, authToken, httpClient, gson));
        this.apiClient =
                DoubleCheck.provider(MiscApiFactory.create(builder.applicationModule, retrofit));
        this.lastEventId =
                DoubleCheck.provider(LastEventIdFactory.create(builder.commonModule, sharedPreferences));
        this.marketIssueShowUp =
                DoubleCheck.provider(
                        MarketIssueShowUpFactory.create(builder.commonModule, sharedPreferences));
        // Assembled from the MiscApi client, lastEventId and marketIssueShowUp, so all three must
        // come before it.
        this.repository =
                DoubleCheck.provider(
                        StickerSyncServiceFactory.create(
                                builder.applicationModule,
                                application,
                                apiClient,
                                lastEventId,
                                marketIssueShowUp));
        this.networkState =
                DoubleCheck.provider(SupportFactory.create(application));
        this.rxPreferences =
                DoubleCheck.provider(RxPreferencesFactory.create(builder.commonModule, sharedPreferences));
        this.tokenObservable =
                DoubleCheck.provider(TokenObservableFactory.create(builder.commonModule, rxPreferences));
        this.myIdObservable =
                DoubleCheck.provider(MyIdObservableFactory.create(builder.commonModule, rxPreferences));
        this.myId =
                DoubleCheck.provider(GcmDateSubscribedFactory.create(builder.commonModule, sharedPreferences));
        this.publishersFeedCounter =
                DoubleCheck.provider(
                        GcmVersionSubscribedFactory.create(builder.commonModule, sharedPreferences));
        // Combines the sync service, connectivity and token observables with the token store and
        // two preference wrappers; every argument is assigned above.
        this.sessionManager =
                DoubleCheck.provider(
                        SessionFactory.create(
                                application,
                                repository,
                                networkState,
                                tokenObservable,
                                token,
                                myIdObservable,
                                myId,
                                publishersFeedCounter));
        // Injectors keep references to the providers, so dataStore and sessionManager are not
        // created until injectApp runs.
        this.drabetroAppInjector = DrabetroAppInjector.create(dataStore, sessionManager);
        this.instanceIdServiceInjector =
                DrabetroInstanceIdServiceInjector.create(sessionManager);
        this.baseState =
                DoubleCheck.provider(BaseFactory.create(builder.baseModule));
        this.localDataSource =
                DoubleCheck.provider(LocalDataSourceFactory.create(gson));
        this.remoteDataSource =
                DoubleCheck.provider(RemoteDataSourceFactory.create());
        this.dealMemoryCache =
                DoubleCheck.provider(DealMemoryCacheFactory.create(builder.commonModule));
        this.serializer =
                DoubleCheck.provider(ErrorBufferFactory.create(builder.commonModule, application, gson));
        this.resources =
                DoubleCheck.provider(ResourcesFactory.create(builder.applicationModule));
        this.logger =
                DoubleCheck.provider(DataStoreFactory.create(builder.appSettingsModule));
        this.apiService =
                DoubleCheck.provider(UserApiFactory.create(builder.commonModule, retrofit));
        this.handler =
                DoubleCheck.provider(ContentResolverHandlerFactory.create(builder.commonModule));
        this.contentResolverWrapper =
                DoubleCheck.provider(
                        ContentResolverWrapperFactory.create(builder.commonModule, application, handler));
        this.eventCounter =
                DoubleCheck.provider(MyIdFactory.create(builder.commonModule, sharedPreferences));
        // Receives eventCounter, from MyIdFactory, as its last preference argument.
        this.repositoryImpl =
                DoubleCheck.provider(
                        RepositoryFactory.create(
                                builder.commonModule,
                                application,
                                apiService,
                                localDataSource,
                                contentResolverWrapper,
                                eventCounter));
        this.storage =
                DoubleCheck.provider(DataSourceFactory.create(builder.dataModule, application));
        this.counterPreference =
                DoubleCheck.provider(PublishersFeedCounterFactory.create(builder.commonModule, sharedPreferences));
        this.publishersFeedCounterObservable =
                DoubleCheck.provider(PublishersFeedCounterObservableFactory.create(builder.commonModule, rxPreferences));
        this.authCookie =
                DoubleCheck.provider(AuthCookieFactory.create(builder.commonModule, sharedPreferences));
        this.gcmVersion =
                DoubleCheck.provider(
                        RewardFactory.create(builder.commonModule, sharedPreferences));
        this.secondIntObservable =
                DoubleCheck.provider(
                        RewardObservableFactory.create(builder.commonModule, rxPreferences));
        // Needs token and lastEventId, both assigned earlier.
        this.accessTokenReceiverInjector =
                AccessTokenRequestReceiverInjector.create(token, lastEventId);
        this.marketIssueShowUpObservable =
                DoubleCheck.provider(
                        MarketIssueShowUpObservableFactory.create(builder.commonModule, rxPreferences));
        // marketIssueShowUpObservable is assigned on the line just above, so this must stay last.
        this.networkStatus =
                DoubleCheck.provider(
                        NetworkStatusFactory.create(builder.dataModule, marketIssueShowUpObservable));
    }

    /**
     * Sets DrabetroApp's injected members from dataStore and sessionManager; members on the app
     * stay unset until this runs.
     */
    @Override
    public void injectApp(DrabetroApp object) {
        drabetroAppInjector.injectMembers(object);
    }

    @Override
    public void injectInstanceIdService(DrabetroInstanceIDListenerService object) {
        instanceIdServiceInjector.injectMembers(object);
    }

    /**
     * Every getter below calls get() on one field from initialize; for DoubleCheck fields,
     * repeated calls return the same instance.
     */
    @Override
    public SharedPreferences getPreferences() {
        return sharedPreferences.get();
    }

    @Override
    public RxPreferences getSettings() {
        return rxPreferences.get();
    }

    @Override
    public Application getApplication() {
        return application.get();
    }

    @Override
    public ContentViewFinder getBaseConfig() {
        return baseState.get();
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofit.get();
    }

    @Override
    public Gson getGson() {
        return gson.get();
    }

    @Override
    public LocalDataSource getLocalStore() {
        return localDataSource.get();
    }

    @Override
    public CacheStore getCacheStore() {
        return remoteDataSource.get();
    }

    @Override
    public LruCache<String, ItemFilter> getDealMemoryCache() {
        return dealMemoryCache.get();
    }

    /**
     * Returns the ErrorBuffer built over the shared Gson.
     */
    @Override
    public ErrorBuffer getFeatureFlags() {
        return serializer.get();
    }

    @Override
    public Resources getResources() {
        return resources.get();
    }

    @Override
    public Timber.Tree getEventBus() {
        return logger.get();
    }

    @Override
    public UserRepository getRepository() {
        return repositoryImpl.get();
    }

    /**
     * Returns the ConnectivityObserver that SupportFactory builds from the Application.
     */
    @Override
    public ConnectivityObserver getAuthManager() {
        return networkState.get();
    }

    @Override
    public DataSource getDataSource() {
        return storage.get();
    }

    @Override
    public Observable<String> getStringObservable() {
        return tokenObservable.get();
    }

    /**
     * Returns the "token" store, the same instance the auth interceptor and session manager hold.
     */
    @Override
    public TokenStore getApiConfig() {
        return token.get();
    }

    @Override
    public Observable<Long> getLongObservable() {
        return myIdObservable.get();
    }

    /**
     * Returns the LongPref from MyIdFactory that is held in eventCounter.
     */
    @Override
    public LongPref getPreferenceCache() {
        return eventCounter.get();
    }

    @Override
    public IntPref getPreferenceStore() {
        return counterPreference.get();
    }

    @Override
    public Observable<Integer> getIntObservable() {
        return publishersFeedCounterObservable.get();
    }

    /**
     * Returns the "auth_cookie" store, which defaults to an empty string.
     */
    @Override
    public TokenStore getServerConfig() {
        return authCookie.get();
    }

    /**
     * Returns the IntPref from RewardFactory held in gcmVersion.
     */
    @Override
    public IntPref getSecondaryPreferenceStore() {
        return gcmVersion.get();
    }

    @Override
    public Observable<Integer> getSecondIntObservable() {
        return secondIntObservable.get();
    }

    /**
     * Injects the token store and lastEventId into the receiver.
     */
    @Override
    public void injectRequestReceiver(AccessTokenRequestReceiver object) {
        accessTokenReceiverInjector.injectMembers(object);
    }

    @Override
    public Initializer getNetworkStatus() {
        return networkStatus.get();
    }

    /**
     * Only applicationModule has a setter, so every other module is always the default instance
     * that build creates.
     */
    public static final class Builder {
        private CommonModule commonModule;

        private NetworkModule networkModule;

        private BaseModule baseModule;

        /**
         * This AppModule comes from the vc.k908.drabetro package; applicationModule below has a
         * different AppModule type from this package.
         */
        private vc.k908.drabetro.AppModule appSettingsModule;

        private AppModule applicationModule;

        private DataModule dataModule;

        private Builder() {
        }

        public Builder applicationModule(AppModule applicationModule) {
            // Rejects null at once with a NullPointerException, so build's own check only fails
            // when this setter was never called.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * applicationModule is the only required module; without it build throws
         * IllegalStateException, and each other module gets a new default instance.
         */
        public AccessTokenComponent build() {
            if (appSettingsModule == null) {
                this.appSettingsModule = new vc.k908.drabetro.AppModule();
            }
            if (applicationModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (commonModule == null) {
                this.commonModule = new CommonModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (baseModule == null) {
                this.baseModule = new BaseModule();
            }
            if (dataModule == null) {
                this.dataModule = new DataModule();
            }
            return new DaggerAppComponent(this);
        }
    }
}
