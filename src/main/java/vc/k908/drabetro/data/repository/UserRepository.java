package vc.k908.drabetro.data.repository;

import android.app.Application;
import android.net.Uri;

import java.io.File;

import rx.g_2;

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
     * Keyed by user id, with 40 passed as its size in the constructor.
     */
    private android.support.v4.f.g<Long, ApiUser> userCache;
    private UserApi api;

    Application context;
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
        userCache = new android.support.v4.f.g<>(40);
    }

    public g_2<ApiUser> getCurrentUser() {
        return loadCurrentUser(0);
    }

    public g_2<ApiUser> getCurrentUserFresh() {
        return loadCurrentUser(3);
    }

    public g_2<ApiUser> loadCurrentUser(int policy) {
        // The session id is read once, when the chain is built. Any id stored later by
        // fetchCurrentUser is not seen by this chain.
        return new SourceMerger<>(policy,
                getCachedOrRemoteUser(session.getValue()),
                fetchCurrentUser())
                .merge();
    }

    public g_2<ApiUser> getUserById(long value) {
        return loadUserById(value, 0);
    }

    public g_2<ApiUser> getUserByIdRemote(long value) {
        return loadUserById(value, 3);
    }

    public g_2<ApiUser> loadUserById(long userId, int policy) {
        return new SourceMerger<>(policy,
                getCachedOrRemoteUser(userId),
                getUserRemote(userId))
                .merge();
    }

    public g_2<Void> updateUser(final ApiUser user) {
        // The remote request is built up front and chained after the local update.
        final g_2<Void> request = api.updateProfile(1,
                user.__id,
                user.cityId,
                user.phone, null, null, null).d(s -> null);
        // The provider row is updated first and the remote request runs only after that emits. If
        // the local write throws, the request is never sent.
        return g_2.a((g_2.b_2<Void>) subscriber -> {
            // The local row is matched by the session id, but the remote call sends user.__id.
            database.toContentValues(user).update(context,
                    new UserSelection().userId(new Long[]{session.getValue()}));
            subscriber.a_(null);
            subscriber.c_();
        }).a((Void value) -> {
            return request;
        }).b(rx.h.e_2.d()).a(rx.a.b.a_2.a());
    }

    public g_2<ApiUser> loadUserFromProvider(long userId) {
        return contentLoader.observe(Uri.withAppendedPath(UserColumns.CONTENT_URI,
                String.valueOf(userId)))
                .a(s -> {
                    userCache.remove(userId);
                    return getCurrentUser();
                })
                .b(rx.h.e_2.d()).a(rx.a.b.a_2.a());
    }

    public g_2<BaseResponse> searchUsers(String filter) {
        return api.pay(1, filter).b(rx.h.e_2.d()).a(rx.a.b.a_2.a());
    }

    private void cacheUser(final ApiUser user) {
        // Fills the memory cache first, then inserts the provider row.
        userCache.put(user.userId, user);
        database.toContentValues(user).insert(context.getContentResolver());
    }

    private g_2<ApiUser> getCachedOrRemoteUser(long userId) {
        final ApiUser user = userCache.get(userId);

        // A cache hit returns at once and skips the provider. Ids of zero or less never query the
        // provider.
        if (user == null) {
            if (userId > 0) {
                return g_2
                    .a((g_2.b_2<ApiUser>) subscriber -> {
                        // Runs only on subscription. A null row, or one without a deals count, is
                        // filtered out and never cached.
                        UserCursor cursor = new UserSelection().userId(new Long[]{userId}).query(context);
                        subscriber.a_(database.fromCursor(cursor));
                        subscriber.c_();
                    })
                    .b(s -> s != null && s.hasDealsCount())
                    .c(newUser -> {
                        userCache.put(userId, newUser);
                    })
                    .b(rx.h.e_2.d()).a(rx.a.b.a_2.a());
            } else {
                return g_2.b();
            }

        } else {
            return g_2.a(user)
                    .c(cached -> f.a.a_2.a("User cache hit %d", cached.userId));
        }
    }

    private g_2<ApiUser> getUserRemote(long userId) {
        return api.getUser(1, userId)
                .d(r -> r.user)
                .c(this::cacheUser)
                .b(rx.h.e_2.d()).a(rx.a.b.a_2.a());
    }

    private g_2<ApiUser> fetchCurrentUser() {
        // setCurrentUserId runs before cacheUser, so the session holds the id the server returned
        // before the user is cached.
        return api.getMe(1)
                .d(r -> r.user)
                .c(this::setCurrentUserId)
                .c(this::cacheUser)
                .b(rx.h.e_2.d()).a(rx.a.b.a_2.a());
    }

    private void setCurrentUserId(ApiUser user) {
        session.setValue(user.userId);
    }

    public g_2<AvatarResponse> uploadAvatar(File out) {
        // Captured before the upload, so the avatar goes to the row of the user who started it
        // even if the session changes meanwhile.
        final long currentId = session.getValue();
        c.aq photo = c.aq.create(c.ah.a("image/*"), out);
        return api.updateAvatar(1, photo)
                .d(response -> {
                    UserUpdateBuilder updateBuilder = new UserUpdateBuilder();
                    updateBuilder.setBigAvatar(response.bigAvatar);
                    updateBuilder.update(context.getContentResolver(),
                            new UserSelection().userId(new Long[]{currentId}));
                    return response;
                })
                .b(rx.h.e_2.d()).a(rx.a.b.a_2.a());
    }

    public g_2<RewardResponse> getUserContent(long userId) {
        // handleResponse runs before the cache eviction and provider update. A failure raised
        // there leaves both unchanged.
        return api.addFriend(userId)
                .c(response -> BaseResponse.handleResponse(response, (BaseResponse) response.body()))
                .b(rx.h.e_2.d()).a(rx.a.b.a_2.a())
                .c(response -> userCache.remove(userId))
                .d(response -> {
                    UserUpdateBuilder updateBuilder = new UserUpdateBuilder();
                    updateBuilder.setUserIsMyFriend(true);
                    updateBuilder.update(DrabetroApp.getAppContext().getContentResolver(),
                            new UserSelection().userId(new Long[]{userId}));
                    return (RewardResponse) response.body();
                });
    }

    public g_2<Void> subscribeToUser(long userId) {
        // Sets the friend flag to false in the provider. The memory cache entry for userId is not
        // evicted here.
        return api.removeFriend(userId)
                .b(rx.h.e_2.d()).a(rx.a.b.a_2.a())
                .c(response -> BaseResponse.handleResponse(response, (BaseResponse) response.body()))
                .d(response -> {
                    UserUpdateBuilder updateBuilder = new UserUpdateBuilder();
                    updateBuilder.setUserIsMyFriend(false);
                    updateBuilder.update(DrabetroApp.getAppContext().getContentResolver(),
                            new UserSelection().userId(new Long[]{userId}));
                    return (Void) null;
                });
    }

    public g_2<Void> searchItems(final ItemsSearchBundle itemsCount) {
        // The insert runs on subscription, then a single null is emitted and the stream completes.
        return g_2.a((g_2.b_2<Void>) o -> {
            SearchQueryContentValues values = new SearchQueryContentValues();
            values.setQuery(itemsCount.title);
            values.setCategoryId(Integer.valueOf(itemsCount.count));
            values.setCategoryName(itemsCount.subtitle);
            values.insert(context);
            o.a_(null);
            o.c_();
        }).b(rx.h.e_2.d()).a(rx.a.b.a_2.a());
    }

}
