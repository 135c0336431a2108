/*
 * Builds the app-wide objects from the Application. These include default SharedPreferences and an
 * RxPreferences view of them, typed preference wrappers on fixed keys, the OkHttp client, Gson,
 * the Retrofit user service, the repository and the content-change plumbing. Most methods create a
 * new object on every call, so sharing depends on callers; DaggerAppComponent wraps the factories
 * that call them in DoubleCheck. Each preference wrapper and its Observable counterpart name the
 * same key string, so a key changed in one place and not the other splits them.
 */
package vc.k908.drabetro.di;

import android.app.Application;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.support.v4.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.jakewharton.byteunits.DecimalByteUnit;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.Observable;

import timber.log.Timber;

import vc.k908.drabetro.base.ContentObservable;
import vc.k908.drabetro.data.api.ApiInterceptor;
import vc.k908.drabetro.data.api.NetworkInterceptor;
import vc.k908.drabetro.data.api.service.UserApi;
import vc.k908.drabetro.data.mapping.LocalDataSource;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.models.BooleanJsonAdapter;
import vc.k908.drabetro.models.Gender;
import vc.k908.drabetro.models.GenderDeserializer;
import vc.k908.drabetro.models.ItemFilter;
import vc.k908.drabetro.models.Price;
import vc.k908.drabetro.models.PriceDeserializer;
import vc.k908.drabetro.models.UsedCoverImages;
import vc.k908.drabetro.models.UsedCoverImagesDeserializer;
import drabetro.support.DefaultSerializerConfig;
import drabetro.support.ErrorBuffer;
import vc.k908.drabetro.support.prefs.BooleanPref;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.RxPreferences;
import vc.k908.drabetro.support.prefs.TokenStore;

public class CommonModule {
    /**
     * Returns the Application's default preferences file; every preference wrapper and
     * RxPreferences below reads from it.
     */
    SharedPreferences provideSharedPreferences(Application instance) {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    RxPreferences provideRxPreferences(SharedPreferences preferences) {
        return RxPreferences.create(preferences);
    }

    @Named("ContentResolverNotificationHandler")
    Handler provideContentResolverHandler() {
        // Every call starts a new HandlerThread that keeps running with nothing here that stops
        // it, so callers must cache the Handler rather than call this repeatedly.
        HandlerThread contentResolverHandlerThread = new HandlerThread("ContentResolverNotificationThread");
        contentResolverHandlerThread.start();
        return new Handler(contentResolverHandlerThread.getLooper());
    }

    /**
     * The interceptors and network_interceptors lists are both copied into the builder, so
     * changing either list afterwards does not affect the built client.
     */
    OkHttpClient provideHttpClient(Application app,
                                   @Named("interceptors") List<Interceptor> interceptors,
                                   @Named("network_interceptors") List<Interceptor> networkInterceptors) {
        // The cache lives in a "httpCache" folder under the app cache directory, which Android may
        // clear under storage pressure.
        File cache = new File(app.getCacheDir(), "httpCache");
        // Install a 10 MB HTTP cache.
        Cache okCache = new Cache(cache, DecimalByteUnit.MEGABYTES.toBytes(10L));
        // Connect fails after 10 s and each read after 30 s, while the write timeout of
        // Integer.MAX_VALUE ms, about 24.8 days, in effect never expires.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(Integer.MAX_VALUE, TimeUnit.MILLISECONDS)
                .cache(okCache);
        // Application interceptors run once per call, before OkHttp's cache and redirects; network
        // interceptors run on each network request. Within each list the order is the list's
        // order.
        builder.interceptors().addAll(interceptors);
        builder.networkInterceptors().addAll(networkInterceptors);
        return builder.build();
    }

    /**
     * Registers custom deserializers for four model types and Boolean, then enables null output
     * and lenient parsing.
     */
    Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(
                UsedCoverImages.class,
                new UsedCoverImagesDeserializer());
        builder.registerTypeAdapter(
                Gender.class,
                new GenderDeserializer());
        builder.registerTypeAdapter(
                Price.class,
                new PriceDeserializer());

        // Boolean and boolean are separate types to Gson, so the adapter is registered for both;
        // otherwise primitive fields would skip it.
        builder.registerTypeAdapter(
                Boolean.class,
                new BooleanJsonAdapter()
        );

        builder.registerTypeAdapter(
                boolean.class,
                new BooleanJsonAdapter()
        );

        // Null fields are written as JSON null instead of being left out.
        builder.serializeNulls();
        // Lenient mode accepts malformed JSON such as unquoted names or single-quoted strings
        // instead of throwing.
        builder.setLenient();
        return builder.create();
    }

    /**
     * The interceptor holds the TokenStore it was given, so it depends on that store, not on a
     * copy of the token taken here.
     */
    @Named("auth_interceptor")
    Interceptor provideAuthInterceptor(TokenStore token) {
        return new ApiInterceptor(token);
    }

    @Named("error_interceptor")
    Interceptor provideErrorInterceptor() {
        return new NetworkInterceptor();
    }

    /**
     * Retrofit builds the UserApi implementation from the interface's annotations, so the base URL
     * and client come from the Retrofit instance.
     */
    UserApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UserApi.class);
    }

    UserRepository provideRepository(Application app,
                                     UserApi api,
                                     LocalDataSource local,
                                     ContentObservable registry,
                                     LongPref lastEventId) {
        // The arguments are reordered here: lastEventId goes fourth and registry fifth, which
        // differs from this method's parameter order.
        return new UserRepository(app, api, local, lastEventId, registry);
    }

    /**
     * Change notifications from the content resolver are delivered on the dedicated handler
     * thread, not the main thread.
     */
    ContentObservable provideContentResolverWrapper(Application app,
                                                    @Named("ContentResolverNotificationHandler") Handler handler) {
        ContentResolver contentResolver = app.getContentResolver();
        return new ContentObservable(contentResolver, handler);
    }

    /**
     * Gson is shared with the rest of the app, so the adapters registered in provideGson also
     * apply to ErrorBuffer's serializer.
     */
    ErrorBuffer provideErrorBuffer(Application app, Gson gson) {
        return new ErrorBuffer(app,
                new DefaultSerializerConfig(),
                new ErrorBuffer.ErrorBufferSerializer(gson));
    }

    /**
     * Both TokenStore methods use the same class and differ only by key and default: "auth_cookie"
     * reads "" when unset, and "token" below reads null.
     */
    TokenStore provideAuthCookie(SharedPreferences prefs) {
        return new TokenStore(prefs, "auth_cookie", "");
    }

    TokenStore provideToken(SharedPreferences prefs) {
        return new TokenStore(prefs, "token", null);
    }

    /**
     * These pref methods each wrap one key with a zero or false default; a missing key reads as
     * that default, not null.
     */
    IntPref providePublishersFeedCounter(SharedPreferences prefs) {
        return new IntPref(prefs, "publishers_feed_counter", 0);
    }

    IntPref provideGcmVersionSubscribed(SharedPreferences prefs) {
        return new IntPref(prefs, "gcm_version_subscribed", 0);
    }

    BooleanPref provideMarketIssueShowUp(SharedPreferences prefs) {
        return new BooleanPref(prefs, "market_issue_show_up", false);
    }

    LongPref provideMyId(SharedPreferences prefs) {
        return new LongPref(prefs, "my_id", 0L);
    }

    LongPref provideGcmDateSubscribed(SharedPreferences prefs) {
        return new LongPref(prefs, "gcm_date_subscribed", 0L);
    }

    IntPref provideReward(SharedPreferences prefs) {
        return new IntPref(prefs, "reward", 0);
    }

    LongPref provideLastEventId(SharedPreferences prefs) {
        return new LongPref(prefs, "last_event_id", 0L);
    }

    /**
     * Watches the same "reward" key as provideReward, so it reflects writes made through that
     * IntPref.
     */
    Observable<Integer> provideRewardObservable(RxPreferences preferences) {
        return preferences.observeInt("reward", Integer.valueOf(0));
    }

    Observable<Integer> providePublishersFeedCounterObservable(RxPreferences preferences) {
        return preferences.observeInt("publishers_feed_counter", Integer.valueOf(0));
    }

    Observable<Long> provideMyIdObservable(RxPreferences preferences) {
        return preferences.observeLong("my_id", 0);
    }

    /**
     * Same key as provideToken with the same null default, so an absent token is observed as null.
     */
    Observable<String> provideTokenObservable(RxPreferences preferences) {
        return preferences.observeString("token", (String) null);
    }

    Observable<Boolean> provideMarketIssueShowUpObservable(RxPreferences preferences) {
        return preferences.observeBoolean("market_issue_show_up", Boolean.valueOf(false));
    }

    /**
     * Qualified as deal_memory_cache so it does not clash with any other LruCache binding.
     */
    @Named("deal_memory_cache")
    LruCache<String, ItemFilter> provideDealMemoryCache() {
        Timber.d("Instantiate deal lru cache");
        // Android's LruCache counts entries unless sizeOf is overridden, so this holds 20
        // ItemFilter entries and evicts the least recently used after that.
        return new LruCache<>(20);
    }
}
