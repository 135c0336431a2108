/*
 * Loads, caches and updates user profiles by combining a remote UserApi, a content provider and a
 * 40-entry in-memory LruCache keyed by user id. Reads pair a cache-or-provider source with a
 * remote source and hand both to SourceMerger with a policy number; remote results are written
 * back to both the cache and the provider. The LongPref session holds the current user's id, which
 * fetchCurrentUser sets and loadCurrentUser, updateUser and uploadAvatar read. Most methods
 * subscribe on the io scheduler and deliver on the Android main thread.
 */
package vc.k908.drabetro.data.repository;

import android.app.Application;
import android.net.Uri;

import java.io.File;

import rx.Observable;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.base.ContentObservable;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.response.AvatarResponse;
import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.data.api.service.UserApi;
import vc.k908.drabetro.data.mapping.LocalDataSource;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.provider.searchquery.SearchQueryContentValues;
import vc.k908.drabetro.provider.user.UserColumns;
import vc.k908.drabetro.provider.user.UserCursor;
import vc.k908.drabetro.provider.user.UserSelection;
import vc.k908.drabetro.provider.user.UserUpdateBuilder;
import vc.k908.drabetro.support.prefs.LongPref;

public class UserRepository {

    /**
     * Capacity 40 counts entries, since LruCache sizes each entry as 1 by default. Entries are
     * evicted on provider changes and friend status changes.
     */
    private android.support.v4.util.LruCache<Long, ApiUser> userCache;
    private UserApi api;

    Application context;
    /**
     * Holds the current user's id; an id of 0 or below skips the provider query unless the memory
     * cache already holds that key.
     */
    LongPref session;
    LocalDataSource database;
    private ContentObservable contentLoader;

    public UserRepository(Application context, UserApi api, LocalDataSource database,
            LongPref session, ContentObservable contentLoader) {
        this.context = context;
        this.api = api;
        this.database = database;
        this.contentLoader = contentLoader;
        this.session = session;
        userCache = new android.support.v4.util.LruCache<>(40);
    }

    public Observable<ApiUser> getCurrentUser() {
        return loadCurrentUser(0);
    }

    public Observable<ApiUser> getCurrentUserFresh() {
        return loadCurrentUser(3);
    }

    /**
     * The session id is read and the memory cache checked when this method is called, not at
     * subscription, so a cache hit is the user as cached at that moment. The policy goes to
     * SourceMerger unchanged; getCurrentUser passes 0 and getCurrentUserFresh 3.
     */
    public Observable<ApiUser> loadCurrentUser(int policy) {
        return new SourceMerger<>(policy,
                getCachedOrRemoteUser(session.getValue()),
                fetchCurrentUser())
                .merge();
    }

    public Observable<ApiUser> getUserById(long value) {
        return loadUserById(value, 0);
    }

    public Observable<ApiUser> getUserByIdRemote(long value) {
        return loadUserById(value, 3);
    }

    /**
     * Same pairing as loadCurrentUser for an explicit id: the local source comes first, and the
     * remote getUserRemote source caches whatever it fetches.
     */
    public Observable<ApiUser> loadUserById(long userId, int policy) {
        return new SourceMerger<>(policy,
                getCachedOrRemoteUser(userId),
                getUserRemote(userId))
                .merge();
    }

    /**
     * Emits one null once the profile request finishes, since its response is mapped to null. Only
     * name, city id and phone are sent; the other three arguments are null.
     */
    public Observable<Void> updateUser(final ApiUser user) {
        // The remote request is built up front and chained after the local update.
        final Observable<Void> request = api.updateProfile(1,
                user.name,
                user.cityId,
                user.phone, null, null, null).map(s -> null);
        // Runs on the io thread at subscription; the remote request is only subscribed after this
        // block emits its null.
        return Observable.create((Observable.OnSubscribe<Void>) subscriber -> {
            // The local row is matched by the session id.
            database.toContentValues(user).update(context,
                    new UserSelection().whereUserIdIn(new Long[]{session.getValue()}));
            subscriber.onNext(null);
            subscriber.onCompleted();
        }).flatMap((Void value) -> {
            return request;
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Re-emits the user each time the provider reports a change at CONTENT_URI followed by the
     * user id.
     */
    public Observable<ApiUser> loadUserFromProvider(long userId) {
        return contentLoader.observe(Uri.withAppendedPath(UserColumns.CONTENT_URI,
                String.valueOf(userId)))
                .flatMap(s -> {
                    // Eviction must come before getUserById because the cache is checked as soon
                    // as getUserById is called; without it the stale cached copy would be returned
                    // again.
                    userCache.remove(userId);
                    return getUserById(userId);
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> searchUsers(String filter) {
        return api.pay(1, filter).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Used by both remote fetches: stores the user in memory under its own userId and inserts a
     * row through the content resolver.
     */
    private void cacheUser(final ApiUser user) {
        userCache.put(user.userId, user);
        database.toContentValues(user).insert(context.getContentResolver());
    }

    /**
     * Local source for the merges: a cache hit emits at once, a miss with a positive id queries
     * the provider on subscription, and any other id gives an empty Observable.
     */
    private Observable<ApiUser> getCachedOrRemoteUser(long userId) {
        final ApiUser user = userCache.get(userId);

        if (user == null) {
            if (userId > 0) {
                return Observable
                    .create((Observable.OnSubscribe<ApiUser>) subscriber -> {
                        UserCursor cursor = new UserSelection().whereUserIdIn(new Long[]{userId}).query(context);
                        subscriber.onNext(database.fromCursor(cursor));
                        subscriber.onCompleted();
                    })
                    .filter(s -> s != null && s.hasDealsCount())
                    .doOnNext(newUser -> {
                        // Keyed by the requested id, so the next lookup for this id is a cache
                        // hit.
                        userCache.put(userId, newUser);
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            } else {
                return Observable.empty();
            }

        } else {
            return Observable.just(user)
                    .doOnNext(cached -> timber.log.Timber.d("User cache hit %d", cached.userId));
        }
    }

    /**
     * The caching doOnNext sits before observeOn, so the memory put and provider insert happen
     * before delivery moves to the main thread.
     */
    private Observable<ApiUser> getUserRemote(long userId) {
        return api.getUser(1, userId)
                .map(r -> r.user)
                .doOnNext(this::cacheUser)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The session id is written before caching, so any loadCurrentUser called after this emission
     * reads the new id.
     */
    private Observable<ApiUser> fetchCurrentUser() {
        return api.getMe(1)
                .map(r -> r.user)
                .doOnNext(this::setCurrentUserId)
                .doOnNext(this::cacheUser)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void setCurrentUserId(ApiUser user) {
        session.setValue(user.userId);
    }

    /**
     * The id is captured now, so the avatar column is updated for this user even if the session
     * changes before the upload finishes.
     */
    public Observable<AvatarResponse> uploadAvatar(File out) {
        final long currentId = session.getValue();
        okhttp3.RequestBody photo = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), out);
        return api.updateAvatar(1, photo)
                .map(response -> {
                    UserUpdateBuilder updateBuilder = new UserUpdateBuilder();
                    updateBuilder.setBigAvatar(response.bigAvatar);
                    updateBuilder.update(context.getContentResolver(),
                            new UserSelection().whereUserIdIn(new Long[]{currentId}));
                    return response;
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends addFriend, checks the response, then evicts the cached user and sets the friend flag
     * in the provider, emitting the response body.
     */
    public Observable<RewardResponse> getUserContent(long userId) {
        return api.addFriend(userId)
                .doOnNext(response -> BaseResponse.checkResponse(response, response.body()))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(response -> userCache.remove(userId))
                .map(response -> {
                    // This map follows observeOn, so the provider write runs on the main thread;
                    // it uses the app context from DrabetroApp, not the context field.
                    UserUpdateBuilder updateBuilder = new UserUpdateBuilder();
                    updateBuilder.setUserIsMyFriend(true);
                    updateBuilder.update(DrabetroApp.getAppContext().getContentResolver(),
                            new UserSelection().whereUserIdIn(new Long[]{userId}));
                    return response.body();
                });
    }

    public Observable<Void> subscribeToUser(long userId) {
        // Sets the friend flag to false in the provider. The memory cache entry for userId is
        // evicted here.
        return api.removeFriend(userId)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(response -> BaseResponse.checkResponse(response, response.body()))
                .doOnNext(response -> userCache.remove(userId))
                .map(response -> {
                    // As in getUserContent the provider write runs on the main thread, but here
                    // the response check also follows the thread switch. Each response becomes a
                    // single null.
                    UserUpdateBuilder updateBuilder = new UserUpdateBuilder();
                    updateBuilder.setUserIsMyFriend(false);
                    updateBuilder.update(DrabetroApp.getAppContext().getContentResolver(),
                            new UserSelection().whereUserIdIn(new Long[]{userId}));
                    return (Void) null;
                });
    }

    /**
     * Records a search query row rather than searching: title becomes the query, count the
     * category id through Integer.valueOf, and subtitle the category name. Emits one null after
     * the insert.
     */
    public Observable<Void> searchItems(final ItemsSearchBundle itemsCount) {
        return Observable.create((Observable.OnSubscribe<Void>) o -> {
            SearchQueryContentValues values = new SearchQueryContentValues();
            values.setQuery(itemsCount.title);
            values.setCategoryId(Integer.valueOf(itemsCount.count));
            values.setCategoryName(itemsCount.subtitle);
            values.insert(context);
            o.onNext(null);
            o.onCompleted();
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
