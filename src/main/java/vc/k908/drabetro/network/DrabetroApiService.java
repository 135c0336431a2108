/*
 * Wraps the Retrofit ApiService in a lazily created singleton whose request methods each return an
 * RxJava Observable that makes one API call and maps the JSON reply through a helper. Most helpers
 * first pass the reply to checkForError, which turns an error payload into an ApiException. They
 * then write rows through the ContentResolver and update flags and counters in AppPrefs or
 * PrefsStore. Paged loads record whether another page exists by checking whether the reply held a
 * full page of 20 items. applyEvents applies a polled event stream in one provider batch and
 * advances the stored last event id, which pollEvents sends on the next call.
 */
package vc.k908.drabetro.network;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.os.Vibrator;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.Observable;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.response.CitiesResponse;
import vc.k908.drabetro.data.api.response.NewItemsCountResponse;
import vc.k908.drabetro.data.mapping.LocalDataSource;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.data.search.Brand;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.models.UsedLight;
import vc.k908.drabetro.models.func.PrefetchAction;
import vc.k908.drabetro.provider.broadcast.BroadcastColumns;
import vc.k908.drabetro.provider.broadcast.BroadcastSelection;
import vc.k908.drabetro.provider.broadcast.BroadcastValues;
import vc.k908.drabetro.provider.broadcast.BroadcastContract;
import vc.k908.drabetro.provider.broadcast.BroadcastValuesBuilder;
import vc.k908.drabetro.provider.category.CategoryContract;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import vc.k908.drabetro.provider.deal.DealContract;
import vc.k908.drabetro.provider.deal.DealValues;
import vc.k908.drabetro.provider.event.EventContract;
import vc.k908.drabetro.provider.event.EventCursor;
import vc.k908.drabetro.provider.event.EventQuery;
import vc.k908.drabetro.provider.event.EventValues;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedColumns;
import vc.k908.drabetro.provider.favourites.FavouritesColumns;
import vc.k908.drabetro.provider.favourites.FavouritesValues;
import vc.k908.drabetro.provider.filter.FilterColumns;
import vc.k908.drabetro.provider.filter.FilterSelection;
import vc.k908.drabetro.provider.filter.FilterValues;
import vc.k908.drabetro.provider.region.RegionColumns;
import vc.k908.drabetro.provider.region.RegionContentValues;
import vc.k908.drabetro.provider.shopcategory.ShopCategoryColumns;
import vc.k908.drabetro.provider.thread.ThreadColumns;
import vc.k908.drabetro.provider.thread.ThreadCursor;
import vc.k908.drabetro.provider.thread.ThreadSelection;
import vc.k908.drabetro.provider.thread.ThreadUpdateBuilder;
import vc.k908.drabetro.provider.user.UserColumns;
import vc.k908.drabetro.provider.user.UserSelection;
import vc.k908.drabetro.provider.user.UserUpdateBuilder;
import drabetro.support.Analytics;
import drabetro.support.ApiException;
import drabetro.support.ChatNotifier;
import drabetro.support.NotificationParser;
import drabetro.support.TaskScheduler;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.fragments.FragmentBroadcastDetailed;

import vc908.stickerfactory.StickersManager;

/**
 * Keeps no per-call state beyond its three dependencies. Helpers that need gson or localDataSource
 * are instance methods; the rest are static and reach the app context through
 * DrabetroApp.getAppContext().
 */
public class DrabetroApiService {
    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in getInstance.
     */
    private static volatile DrabetroApiService instance;
    public ApiService api;
    public Gson gson;
    /**
     * Turns user JSON into ApiUser objects and builds user row values for the helpers below.
     */
    private LocalDataSource localDataSource;

    /**
     * The cast requires the application context to be the DrabetroApp instance. Retrofit, Gson and
     * the local store all come from its component, so they are shared with the rest of the app.
     */
    private DrabetroApiService() {
        AccessTokenComponent component = ((DrabetroApp) DrabetroApp.getAppContext()).getAppComponent();
        api = component.getRetrofit().create(ApiService.class);
        gson = component.getGson();
        localDataSource = component.getLocalStore();
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building an instance.
     */
    public static DrabetroApiService getInstance() {
        if (instance == null) {
            synchronized (DrabetroApiService.class) {
                if (instance == null) {
                    instance = new DrabetroApiService();
                }
            }
        }

        return instance;
    }

    /**
     * Sends the stored own user id. The reply is only checked for an error, and the Observable
     * emits null on success.
     */
    public Observable<Void> syncUser() {
        return api
            .dropUnreadCount(AppPrefs.getMyId())
            .map(response -> acknowledgeSync(response));
    }

    /**
     * An ApiException thrown inside map is delivered to the subscriber as onError, so callers see
     * server errors on the error path, not as a value.
     */
    static Void acknowledgeSync(JsonObject response) {
        checkForError(response);
        return null;
    }

    /**
     * Calls addFriend for uid and, once the reply passes checkForError, flags that user as a
     * friend locally.
     */
    public Observable<Void> clearThread(long uid) {
        return api
            .addFriend(uid)
            .map(response -> applyClearThread(uid, response));
    }

    /**
     * The local update runs only after checkForError returns. If no user row has this id, the
     * update matches nothing and no row changes.
     */
    static Void applyClearThread(long uid, JsonObject json) {
        checkForError(json);

        UserUpdateBuilder values = new UserUpdateBuilder();
        values.setUserIsMyFriend(true);
        values.update((DrabetroApp.getAppContext()).getContentResolver(), new UserSelection()
            .whereUserIdIn(new Long[]{uid}));

        return null;
    }

    /**
     * Requests page 1 with the stored first item id of the publishers feed, and emits the server's
     * count of newer items.
     */
    public Observable<Integer> fetchNotificationCount() {
        return api
            .getPublishersFeed(1, AppPrefs.getPublishersFeedFirstItemId())
            .map(response -> extractCount(response));
    }

    /**
     * Reads the field directly with no error check, so an error reply yields whatever
     * newItemsCount holds.
     */
    static Integer extractCount(final NewItemsCountResponse response) {
        return response.newItemsCount;
    }

    /**
     * Stores the access token and last event id before branching, so they are kept for new and
     * returning users alike. A new_user value of 1 logs a registration; any other value logs a
     * login. Emits the userId it was given, so a subscriber gets it only after the token is
     * stored.
     */
    static String handleGooglePlusLogin(String token, String userId, JsonObject response) {
        checkForError(response);
        final String accessToken = response.get("access_token").getAsString();

        PrefsStore.getInstance().setToken(accessToken);
        AppPrefs.setLastEventId(response.get("last_event_id").getAsLong());

        boolean newUser = response.get("new_user").getAsInt() == 1;

        if (newUser) {
            Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("Register with Google+")
                .putSuccess(true));

            Analytics.sendEventWithLabel("Авторизация", "Registration by Google+", "Google+");
        }
        else {
            Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("Login with Google+")
                .putSuccess(true));

            Analytics.sendEventWithLabel("Авторизация", "Login by Google+", "Google+");
        }

        return userId;
    }

    public Observable<String> loginWithGooglePlus(final String userId, final String token) {
        return api
            .authByGoogle(userId)
            .map(response -> handleGooglePlusLogin(token, userId, response));
    }

    public Observable<Void> refreshCategories() {
        return api
            .getMobileStructure()
            .map(response -> storeCategories(response));
    }

    /**
     * The delete of all shop categories goes first in the same batch, so the batch replaces the
     * whole table. markMobileCategoriesFetched runs after the try, so the flag is set even when
     * the batch throws and its exception is only logged.
     */
    static Void storeCategories(JsonObject response) {
        checkForError(response);

        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        final JsonArray array = response.getAsJsonArray("categories");
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        operations.add(ContentProviderOperation.newDelete(ShopCategoryColumns.contentUri).build());

        NotificationParser.addCategoryOperations(operations, array);

        try {
            resolver
                .applyBatch("vc.k908.drabetro", operations);
        }
        catch (final RemoteException | OperationApplicationException e) {
            timber.log.Timber.e(e, "");
        }

        AppPrefs.markMobileCategoriesFetched();

        return null;
    }

    /**
     * Forwards the text to markNotificationRead and only checks the reply for an error.
     */
    public Observable<Void> requestPasswordReset(String text) {
        return api
            .markNotificationRead(text)
            .map(response -> acknowledgeResponse(response));
    }

    static Void acknowledgeResponse(JsonObject response) {
        checkForError(response);
        return null;
    }

    /**
     * The page size is fixed at 20, matching the full-page test in storeMessageThreads.
     */
    public Observable<Integer> loadMessageThreads(final int offset) {
        return api
            .getStartup(offset, 20)
            .map(response -> storeMessageThreads(response));
    }

    /**
     * Saves the last event id and unread count, then keeps only messages whose thread has a
     * matching user. Thread rows are bulk-inserted before user rows. Emits the number of thread
     * rows written.
     */
    final Integer storeMessageThreads(JsonObject response) {
        final PrefsStore prefs = PrefsStore.getInstance();
        checkForError(response);
        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        final long eventId = response.get("last_event_id").getAsLong();

        AppPrefs.setLastEventId(eventId);

        final int unreadCount = response.get("unread_count").getAsInt();

        prefs.setCount(unreadCount);

        final JsonArray users = response.getAsJsonArray("users");
        final JsonArray messages = response.getAsJsonArray("messages");
        final ArrayList<ContentValues> messageValues = new ArrayList<>(users.size());
        final ArrayList<ContentValues> userValues = new ArrayList<>(users.size());
        final Map<Long, ApiUser> userMap = new HashMap<>(users.size());

        // Users are keyed by threadId, not userId. If two users share a threadId, the later one
        // replaces the earlier.
        for (final JsonElement e : users) {
            final ApiUser user = localDataSource.parseUser(e.getAsJsonObject());

            userMap.put(user.threadId, user);
        }

        // A message whose thread_id has no user in the map is dropped. Each kept message also adds
        // a user row, so a user appears once per kept message. Example: 20 messages with 18
        // matched give 18 thread rows, 18 user rows and a result of 18.
        for (final JsonElement e : messages) {
            final JsonObject messageObject = e.getAsJsonObject();
            final long threadId = messageObject.get("thread_id").getAsLong();

            if (userMap.containsKey(threadId)) {
                final ApiUser user = userMap.get(threadId);
                messageValues.add(NotificationParser.parseMessage(messageObject, user).build());
                userValues.add(localDataSource.buildUserValues(user).build());
            }
        }

        // Tested on the raw message count, not the kept rows. In the example above, 20 messages
        // still set needAppend to true.
        final boolean needAppend = messages.size() == 20;

        AppPrefs.setThreadsNeedAppend(needAppend);
        AppPrefs.clearThreadsFirstTime();

        // With nothing to insert, observers of the thread URI are still notified.
        if (messageValues.size() > 0) {
            resolver.bulkInsert(ThreadColumns.CONTENT_URI, messageValues.toArray(new ContentValues[messageValues.size()]));
        }
        else {
            resolver.notifyChange(ThreadColumns.CONTENT_URI, null);
        }

        if (userValues.size() > 0) {
            resolver.bulkInsert(UserColumns.CONTENT_URI, userValues.toArray(new ContentValues[userValues.size()]));
        }

        return messageValues.size();
    }

    /**
     * Requests 20 notifications from the given offset; the same offset later decides whether old
     * rows are replaced.
     */
    public Observable<Integer> loadNotifications(int offset) {
        return api
            .getNotifications(20, offset, 3)
            .map(response -> storeNotifications(offset, response));
    }

    /**
     * Emits the number of event rows written, which can be below items.size() when the parser
     * returns null for some items.
     */
    Integer storeNotifications(int offset, JsonObject response) {
        checkForError(response);

        final PrefsStore prefs = PrefsStore.getInstance();
        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        final int unreadCount = response.get("unread_notifications_count").getAsInt();
        prefs.setAltCount(unreadCount);

        final JsonArray items = response.getAsJsonArray("notifications");
        final JsonArray users = response.getAsJsonArray("users");
        final JsonObject currentUserObject = response.getAsJsonObject("current_user");

        final android.support.v4.util.LongSparseArray<ApiUser> userMap = new android.support.v4.util.LongSparseArray<>(users.size());
        final ArrayList<ContentValues> notificationValues = new ArrayList<>(items.size());
        final ArrayList<ContentValues> userValues = new ArrayList<>(users.size());
        final long currentUserId = currentUserObject.get("user_id").getAsLong();

        // Unlike storeMessageThreads, every user in the reply gets a row, whether or not a
        // notification refers to it.
        for (final JsonElement e : users) {
            final ApiUser user = localDataSource.parseUser(e.getAsJsonObject());
            userMap.put(user.userId, user);
            userValues.add(localDataSource.buildUserValues(user).build());
        }

        // parseNotification may return null, and such items are skipped. needAppend still uses the
        // raw item count, so 20 items with 3 skipped give 17 rows and needAppend true.
        for (final JsonElement e : items) {
            final EventValues values = NotificationParser.parseNotification(e.getAsJsonObject(), userMap, currentUserId);

            if (values != null) {
                notificationValues.add(values.build());
            }
        }

        AppPrefs.clearNotificationsFirstTime();
        AppPrefs.setNotificationsNeedAppend(items.size() == 20);

        if (notificationValues.size() > 0) {
            // Only the first page replaces stored events, and only when it produced rows. Later
            // pages append. An empty first page leaves old rows in place and only notifies
            // observers.
            if (offset == 0) {
                resolver.delete(EventContract.CONTENT_URI, null, null);
            }

            resolver.bulkInsert(EventContract.CONTENT_URI, notificationValues.toArray(new ContentValues[notificationValues.size()]));
        }
        else {
            resolver.notifyChange(EventContract.CONTENT_URI, null);
        }

        return notificationValues.size();
    }

    public Observable<Integer> refreshBroadcasts() {
        return api
            .getBroadcasts()
            .map(response -> storeBroadcasts(response));
    }

    /**
     * Both broadcast URIs are cleared in the same batch that inserts the new list.
     * BroadcastContract.CONTENT_URI also holds the rows storeMessages writes, so a refresh empties
     * stored broadcast messages too. The capacity of items.size() + 2 covers the two deletes.
     */
    static Integer storeBroadcasts(JsonObject response) {
        checkForError(response);

        final JsonArray items = response.getAsJsonArray("broadcasts");
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>(items.size() + 2);

        AppPrefs.clearBroadcastFirstTimeFlags();
        operations.add(ContentProviderOperation.newDelete(BroadcastColumns.CONTENT_URI).build());
        operations.add(ContentProviderOperation.newDelete(BroadcastContract.CONTENT_URI).build());

        // Each broadcast must carry all seven keys. A missing key makes get return null and the
        // call throws, which fails the Observable before the batch runs, so no rows change.
        for (int i = 0, z = items.size(); i < z; i++) {
            final JsonObject json = items.get(i).getAsJsonObject();
            final BroadcastValues values = new BroadcastValues();

            values.setBroadcastName(json.get("name").getAsString());
            values.setBroadcastId(json.get("broadcast_id").getAsString());
            values.setBroadcastType(json.get("type").getAsString());
            values.setSubscribers(json.get("user_names").getAsString());
            values.setSubscribersCount(json.get("users_count").getAsInt());
            values.setDate(json.get("date").getAsLong());
            values.setBroadcastImage(json.get("image").getAsString());

            operations.add(ContentProviderOperation
                .newInsert(BroadcastColumns.CONTENT_URI)
                .withValues(values.build())
                .build());
        }

        try {
            DrabetroApp.getAppContext().getContentResolver().applyBatch("vc.k908.drabetro", operations);
        }
        catch (final RemoteException | OperationApplicationException e) {
            timber.log.Timber.e(e, "");
        }

        // Returns the count from the reply, even when applyBatch threw and its exception was only
        // logged.
        return items.size();
    }

    /**
     * The user argument is passed on to storeFeedItems as its type parameter.
     */
    public Observable<Void> loadFeed(String feed, String user) {
        return api.getNotificationsByType(feed, user)
            .map(response -> storeFeedItems(user, response));
    }

    /**
     * The branch is chosen by the reply's own "type" field, not by the feed argument. "deal" must
     * match exactly, while "favourites" ignores case. Any other type only gets the error check.
     */
    final Void storeFeedItems(String type, JsonObject response) {
        checkForError(response);

        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        final String category = response.get("type").getAsString();

        if (category.equals("deal")) {
            NotificationParser.parseDealList(response).insert(resolver);
        }
        else if (category.equalsIgnoreCase("favourites")) {
            // Favourite rows are appended with bulkInsert and nothing is deleted first. Each user
            // parsed here is kept in userMap for parseCityNotification to look up by userId.
            final ArrayList<ContentValues> values = new ArrayList<>();
            final android.support.v4.util.LongSparseArray<ApiUser> userMap = new android.support.v4.util.LongSparseArray<>();
            final JsonArray notifications = response.getAsJsonArray("notifications");
            final JsonArray users = response.getAsJsonArray("users");

            for (final JsonElement e : users) {
                final ApiUser user = localDataSource.parseUser(e.getAsJsonObject());
                userMap.put(user.userId, user);
            }

            for (final JsonElement e : notifications) {
                final FavouritesValues favourite = NotificationParser.parseCityNotification(e.getAsJsonObject(), userMap);
                values.add(favourite.build());
            }

            resolver.bulkInsert(FavouritesColumns.CONTENT_URI,
                values.toArray(new ContentValues[values.size()]));
            // The key is the user argument from loadFeed. It is cleared only after a favourites
            // reply is stored.
            AppPrefs.setFavourite(type, false);
        }

        return null;
    }

    /**
     * Sends the stored last event id; applyEvents moves it forward, so each poll asks only for
     * events after the last one applied.
     */
    public Observable<Boolean> pollEvents() {
        return api
            .getEvent(AppPrefs.getLastEventId())
            .map(response -> applyEvents(response));
    }

    /**
     * Walks the events in order, collecting provider operations and notifier calls, and applies
     * all operations in one batch. It then recomputes the unread counters, saves the server
     * timestamp, and may vibrate. Emits whether it vibrated.
     */
    final Boolean applyEvents(JsonObject response) {
        checkForError(response);

        final long currentUserId = AppPrefs.getMyId();
        boolean vibrate = false;
        boolean refreshNotifications = false;
        final ChatNotifier notifier = ChatNotifier.getInstance();

        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final JsonArray events = response.getAsJsonArray("events");
        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        // Kept across all events in this poll. The first user with a nonzero is_owner becomes
        // currentUser; later ones are ignored.
        ApiUser currentUser = null;

        for (final JsonElement e : events) {
            final JsonObject object = e.getAsJsonObject();
            final String type = object.get("type").getAsString();

            if (type.equals("new_message")) {
                final JsonObject message = object.getAsJsonObject("message");
                final JsonArray users = object.getAsJsonArray("users");
                ApiUser owner = null;

                for (final JsonElement user : users) {
                    final JsonObject userObject = user.getAsJsonObject();

                    // Within one event, a user with is_owner 0 is stored as owner, and a later
                    // such user replaces it.
                    if (userObject.get("is_owner").getAsInt() == 0) {
                        owner = localDataSource.parseUser(userObject);
                    }
                    else if (currentUser == null) {
                        currentUser = localDataSource.parseUser(userObject);
                    }
                }

                final long sender = message.get("user_id").getAsLong();
                final long messageId = message.get("id").getAsLong();
                final long threadId = message.get("thread_id").getAsLong();

                // A message from someone else vibrates only if its thread id equals
                // DrabetroApp.getLastSyncTime(). Messages from others in any other thread go to the
                // notifier instead. The current user's own messages trigger neither.
                vibrate = vibrate || (sender != currentUserId && threadId == DrabetroApp.getLastSyncTime());
                refreshNotifications = refreshNotifications || (threadId != DrabetroApp.getLastSyncTime() && sender != currentUserId);

                if ((sender != currentUserId) && (threadId != DrabetroApp.getLastSyncTime())) {
                    notifier.addChatMessage(threadId, message, owner);
                }

                // A prefetch is queued only when broadcast_id is present and non-empty.
                if (message.has("broadcast_id")) {
                    if (!TextUtils.isEmpty(message.get("broadcast_id").getAsString())) {
                        TaskScheduler.getInstance().insertModel(new PrefetchAction(threadId, messageId));
                    }
                }

                // Each new message writes a thread row and a user row for owner, then up to three
                // kinds of message rows: links, ad and text.
                final ThreadUpdateBuilder threadUpdate = NotificationParser.parseMessage(message, owner);

                operations.add(ContentProviderOperation.newInsert(ThreadColumns.CONTENT_URI)
                    .withValues(threadUpdate.build())
                    .build());

                final UserUpdateBuilder userUpdate = localDataSource.buildUserValues(owner);
                operations.add(ContentProviderOperation.newInsert(UserColumns.CONTENT_URI)
                    .withValues(userUpdate.build())
                    .build());

                // Each link gets its own row, with priority 0, 1, 2 in array order. An absent or
                // JSON-null links field adds no rows.
                final JsonElement correspondentLinks = message.get("links");
                if ((correspondentLinks != null) && !correspondentLinks.isJsonNull()) {
                    int priority = 0;
                    for (final JsonElement linkElement : correspondentLinks.getAsJsonArray()) {
                        operations.add(ContentProviderOperation.newInsert(MessageColumns.contentUri)
                            .withValues(NotificationParser.parseLinkValues(message, linkElement.getAsString(), priority).build())
                            .build());
                        priority += 1;
                    }
                }

                // An ad row is added only when "ad" is a JSON object.
                final JsonElement used = message.get("ad");
                if (used.isJsonObject()) {
                    operations.add(ContentProviderOperation.newInsert(MessageColumns.contentUri)
                        .withValues(NotificationParser.parseUsedItem(used.getAsJsonObject(), message).build())
                        .build());
                }

                // A text row is added only for a non-empty primitive, so one message can yield
                // link, ad and text rows together.
                final JsonElement text = message.get("text");
                if (text.isJsonPrimitive() && !TextUtils.isEmpty(text.getAsString())) {
                    operations.add(ContentProviderOperation.newInsert(MessageColumns.contentUri)
                        .withValues(NotificationParser.parseTextMessage(message).build())
                        .build());
                }
            }
            else if (type.equals("mark_read")) {
                // Sets the thread's status to 3 and removes the thread's entry from the notifier,
                // keyed by the thread id as a string.
                final long id = object.get("thread_id").getAsLong();
                final ThreadUpdateBuilder builder = new ThreadUpdateBuilder();
                builder.setStatus(3);
                operations.add(ContentProviderOperation.newUpdate(ThreadColumns.CONTENT_URI)
                    .withValues(builder.build())
                    .withSelection("thread_id = " + id, null)
                    .build());

                notifier.removeChatItem(String.valueOf(id), "thread");
            }
            else if (type.equals("mark_favourite")) {
                final JsonObject userObject = object.getAsJsonObject("user");
                final JsonObject used = object.getAsJsonObject("used");
                final ApiUser user = localDataSource.parseUser(userObject);

                final UsedLight ad = gson.fromJson(used, UsedLight.class);

                operations.add(ContentProviderOperation.newInsert(FavouriteUsedColumns.CONTENT_URI)
                    .withValues(ad.toDbItem().build())
                    .build());

                final UserUpdateBuilder userValues = localDataSource.buildUserValues(user);

                operations.add(ContentProviderOperation.newInsert(UserColumns.CONTENT_URI)
                    .withValues(userValues.build())
                    .build());
            }
            else if (type.equals("remove_favourite")) {
                // Clears is_favourite on the matching row and keeps the row.
                final long id = object.get("used_id").getAsLong();

                operations.add(ContentProviderOperation.newUpdate(FavouriteUsedColumns.CONTENT_URI)
                    .withSelection("used_id = ?", new String[]{String.valueOf(id)})
                    .withValue("is_favourite", false)
                    .build());
            }
            else if (type.equals("hide_message")) {
                // Deletes the thread row and every message row with that thread_id, both in the
                // same batch.
                final long id = object.get("thread_id").getAsLong();

                operations.add(ContentProviderOperation.newDelete(ThreadColumns.CONTENT_URI)
                    .withSelection("thread_id = " + id, null)
                    .build());
                operations.add(ContentProviderOperation.newDelete(MessageColumns.contentUri)
                    .withSelection("thread_id = " + id, null)
                    .build());
            }
            else if (type.equalsIgnoreCase("mark_read_notification")) {
                final String notificationId = object.get("notification_id").getAsString();
                final EventValues builder = new EventValues();
                builder.setStatus(3);

                operations.add(ContentProviderOperation
                    .newUpdate(EventContract.CONTENT_URI)
                    .withValues(builder.build())
                    .withSelection("notification_id = ?", new String[] {notificationId})
                    .build());
            }
            else if (type.equals("new_notification") || type.equalsIgnoreCase("updated_notification")) {
                final JsonObject notification = object.getAsJsonObject("notification");
                final String notificationType = notification.get("type").getAsString();

                if (notificationType.equalsIgnoreCase("deal") || notificationType.equalsIgnoreCase("favourites") || notificationType.equalsIgnoreCase("social")) {
                    final JsonArray users = object.getAsJsonArray("users");
                    final android.support.v4.util.LongSparseArray<ApiUser> userMap = new android.support.v4.util.LongSparseArray<>();

                    for (final JsonElement userElement : users) {
                        final ApiUser user = localDataSource.parseUser(userElement.getAsJsonObject());
                        userMap.put(user.userId, user);
                    }

                    // Set for every deal, favourites or social notification, even one that adds no
                    // row, such as a friendship request whose friend_id is the current user.
                    refreshNotifications = true;
                    notifier.addSocialEvent(notification, userMap);

                    if (notificationType.equalsIgnoreCase("deal")) {
                        // ttn is read before parsing, so a deal notification without data.ttn
                        // throws here. The parsed deal values update only deal rows whose ttn
                        // matches.
                        final String ttn = notification.getAsJsonObject("data").get("ttn").getAsString();
                        final EventValues values = NotificationParser.parseNotification(notification, userMap, currentUserId);
                        operations.add(ContentProviderOperation.newInsert(EventContract.CONTENT_URI)
                            .withValues(values.build())
                            .build());
                        final DealValues dealValues = NotificationParser.parseDealNotification(notification);
                        operations.add(ContentProviderOperation.newUpdate(DealContract.CONTENT_URI)
                            .withValues(dealValues.build())
                            .withSelection("ttn=?", new String[]{ttn})
                            .build());
                    }

                    if (notificationType.equalsIgnoreCase("favourites")) {
                        final EventValues values = NotificationParser.parseNotification(notification, userMap, currentUserId);
                        operations.add(ContentProviderOperation.newInsert(EventContract.CONTENT_URI)
                            .withValues(values.build())
                            .build());
                        final FavouritesValues favouritesValues = NotificationParser.parseCityNotification(notification, userMap);
                        operations.add(ContentProviderOperation.newInsert(FavouritesColumns.CONTENT_URI)
                            .withValues(favouritesValues.build())
                            .build());
                    }

                    if (notificationType.equalsIgnoreCase("social")) {
                        final String socialType = notification.get("social_type").getAsString();
                        final long friendId = notification.getAsJsonObject("data").get("friend_id").getAsLong();
                        final long userId = notification.getAsJsonObject("data").get("user_id").getAsLong();

                        // A request adds an event row only when friend_id differs from the current
                        // user.
                        if (socialType.equalsIgnoreCase("friendship_request")) {
                            if (friendId != currentUserId) {
                                final EventValues values = NotificationParser.parseNotification(notification, userMap, currentUserId);
                                operations.add(ContentProviderOperation.newInsert(EventContract.CONTENT_URI)
                                    .withValues(values.build())
                                    .build());
                            }
                        }

                        // When friend_id differs from the current user, an accept adds an event
                        // row. When they are equal, the user with data.user_id is flagged as a
                        // friend.
                        if (socialType.equalsIgnoreCase("friendship_accept")) {
                            if (friendId != currentUserId) {
                                final EventValues values = NotificationParser.parseNotification(notification, userMap, currentUserId);
                                operations.add(ContentProviderOperation.newInsert(EventContract.CONTENT_URI)
                                    .withValues(values.build())
                                    .build());
                            }
                            else {
                                final UserUpdateBuilder values = new UserUpdateBuilder();
                                values.setUserIsMyFriend(true);
                                operations.add(ContentProviderOperation.newUpdate(UserColumns.CONTENT_URI)
                                    .withValues(values.build())
                                    .withSelection("user_id = " + userId, null)
                                    .build());
                            }
                        }
                    }
                }
            }

            // Runs for every event, including unknown types. The stored id is already advanced
            // when applyBatch runs, so it ends at the id of the last event in the reply.
            final long eventId = object.get("event_id").getAsLong();
            AppPrefs.setLastEventId(eventId);
        }

        // The current user's row is refreshed once, as the last operation, from the first
        // owner-flagged user seen in this poll.
        if (currentUser != null) {
            operations.add(ContentProviderOperation.newUpdate(UserColumns.CONTENT_URI)
                .withValues(localDataSource.buildUserValues(currentUser).build())
                .withSelection("user_id = " + currentUserId, null)
                .build());
        }

        // All operations go in one batch. A failure is printed and reported to Crashlytics, and
        // the counters below are still recomputed.
        try {
            resolver.applyBatch("vc.k908.drabetro", operations);
        }
        catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Local rows with status 2 are subtracted from the server's counts, after the batch, so
        // rows added in this poll are included. Example: 5 unread notifications and 2 local event
        // rows with status 2 store 3.
        final int unreadNotifications = response.get("unread_notifications_count").getAsInt();
        final EventCursor eventCursor = new EventQuery().whereStatusIn(new int[]{2}).query(resolver);
        final int notifications = unreadNotifications - eventCursor.getCount();
        eventCursor.close();
        final int unreadMessages = response.get("unread_count").getAsInt();
        final ThreadCursor threadCursor = new ThreadSelection().whereStatusIn(new int[]{2}).query(resolver);
        final int messages = unreadMessages - threadCursor.getCount();
        threadCursor.close();

        PrefsStore.getInstance().setAltCount(notifications);
        PrefsStore.getInstance().setCount(messages);
        AppPrefs.setTimestamp(response.get("timestamp").getAsLong());

        // The notifier refreshes only when the reply held at least one event.
        if (events.size() > 0) {
            notifier.refreshNotifications(refreshNotifications);
        }

        if (vibrate) {
            // "vibrator" is the system service name for the Vibrator; it buzzes for 200 ms.
            final Vibrator vibrator = (Vibrator) DrabetroApp.getAppContext().getSystemService("vibrator");
            vibrator.vibrate(200L);
        }

        return vibrate;
    }

    /**
     * Sends the id to hideThread and only checks the reply for an error.
     */
    public Observable<Void> markAsRead(long id) {
        return api
            .hideThread(id)
            .map(response -> acknowledgeUpdate(response));
    }

    static Void acknowledgeUpdate(JsonObject response) {
        checkForError(response);
        return null;
    }

    /**
     * Uses a default page size of 100.
     */
    public Observable<FragmentBroadcastDetailed.SubscribersPage> loadBroadcastDetails(String id, int offset) {
        return loadBroadcastDetailsPage(id, offset, 100);
    }

    public Observable<FragmentBroadcastDetailed.SubscribersPage> loadBroadcastDetailsPage(String id, int offset, int limit) {
        return api
            .getBroadcastUsers(id, limit, offset)
            .map(response -> parseBroadcastDetails(id, response));
    }

    /**
     * Parses the users with the type from UserListToken and takes the total from "count". When at
     * least one user came back, it writes the total and a short comma-joined name list to the
     * broadcast's row.
     */
    FragmentBroadcastDetailed.SubscribersPage parseBroadcastDetails(String id, JsonObject response) {
        checkForError(response);

        final FragmentBroadcastDetailed.SubscribersPage page = new FragmentBroadcastDetailed.SubscribersPage();
        final Type userList = new UserListToken(this).getType();
        final JsonArray usersArray = response.getAsJsonArray("users");

        page.users = gson.fromJson(usersArray, userList);
        page.total = response.get("count").getAsInt();

        StringBuilder names = new StringBuilder();
        // Takes at most the first five names. Example: users A and B give "A,B," before trimming.
        int limit = Math.min(page.users.size(), 5);
        for (int i = 0; i < limit; i++) {
            names.append(page.users.get(i).name).append(',');
        }

        // An empty user list leaves the broadcast row untouched.
        if (names.length() > 0) {
            final BroadcastValues values = new BroadcastValues();
            values.setSubscribersCount(page.total);
            // Drops the trailing comma, so "A,B," is stored as "A,B".
            values.setSubscribers(names.substring(0, names.length() - 1));
            values.update(DrabetroApp.getAppContext().getContentResolver(), new BroadcastSelection().whereBroadcastId(new String[]{id}));
        }

        return page;
    }

    /**
     * Passes null as lastId for the first page.
     */
    public Observable<Void> loadMessages(String id) {
        return loadMessagesPage(id, null);
    }

    public Observable<Void> loadMessagesPage(String id, Integer lastId) {
        return api
            .getBroadcastMessages(id, 20, lastId)
            .map(response -> storeMessages(id, response));
    }

    /**
     * Builds one broadcast message row per message, all marked unread. It then records whether
     * more pages exist and that this broadcast's first load is done.
     */
    static Void storeMessages(String broadcastId, JsonObject response) {
        checkForError(response);

        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        final ArrayList<ContentValues> valuesList = new ArrayList<>();
        final JsonArray messages = response.getAsJsonArray("messages");

        for (final JsonElement e : messages) {
            final JsonObject message = e.getAsJsonObject();
            final BroadcastValuesBuilder values = new BroadcastValuesBuilder();

            values.setBroadcastId(broadcastId);
            final String text = message.get("text").getAsString();

            // A message with at least one link becomes type 1, storing only its first link and no
            // text. Otherwise it is type 2 if StickersManager recognises the text as a sticker,
            // else type 0, and the text is stored.
            if (!message.get("links").isJsonNull() && message.getAsJsonArray("links").size() > 0) {
                values.setLink(message.getAsJsonArray("links").get(0).getAsString());
                values.setMessageType(1);
            }
            else {
                values.setMessageType(StickersManager.isSticker(text) ? 2 : 0);
                values.setText(text);
            }

            values.setDate(message.get("date").getAsLong());
            values.setMessageId(message.get("id").getAsString());
            values.setRead(0);

            valuesList.add(values.build());
        }

        // With nothing to insert, observers of the broadcast message URI are still notified.
        if (valuesList.size() > 0) {
            resolver.bulkInsert(BroadcastContract.CONTENT_URI, valuesList.toArray(new ContentValues[valuesList.size()]));
        }
        else {
            resolver.notifyChange(BroadcastContract.CONTENT_URI, null);
        }

        // Further loading stays enabled only after a full page of 20 messages.
        AppPrefs.setBroadcastEnabled(broadcastId, messages.size() == 20);
        AppPrefs.setBroadcastFirstTime(broadcastId, false);

        return null;
    }

    /**
     * attachMe is sent as 1 or 0.
     */
    public Observable<Void> sendMessage(long id, String message, String image, boolean attachMe) {
        return api
            .postOpinion(id, message, image, attachMe ? 1 : 0)
            .map(response -> acknowledgeSend(response));
    }

    static Void acknowledgeSend(JsonObject result) {
        checkForError(result);
        return null;
    }

    public Observable<Void> registerUser(String id, String platform) {
        return api
            .setPackageName(id, platform)
            .map(response -> acknowledgeRegister(response));
    }

    static Void acknowledgeRegister(JsonObject result) {
        checkForError(result);
        return null;
    }

    /**
     * Accepts two error formats. A null reply is passed through without error.
     */
    public static void checkForError(JsonObject object) {
        if (object == null) {
            return;
        }

        final JsonElement status = object.get("status");
        // Matches "error" in the status field ignoring case. That case requires a "code" field,
        // while "message" is optional and defaults to an empty string.
        if ((status != null) && !status.isJsonNull() && status.getAsString().equalsIgnoreCase("error")) {
            final int code = object.get("code").getAsInt();
            final String message = object.has("message") ? object.get("message").getAsString() : "";

            throw new ApiException(code, message);
        }

        if (object.has("error")) {
            // Uses code 0. error_description is appended in its JSON string form, so an absent
            // field appears as the text "null".
            throw new ApiException(0, object.get("error").getAsString() + " " + object.get("error_description"));
        }
    }

    /**
     * Calls getCategories and replaces the stored category table with the result.
     */
    public Observable<Void> loadProfile() {
        return api
            .getCategories()
            .map(response -> storeCategoryList(response));
    }

    /**
     * Flattens the category tree with addSubCategories, then deletes and bulk-inserts in two
     * separate calls, not one batch. Between them the table is empty.
     */
    static Void storeCategoryList(JsonObject result) {
        checkForError(result);
        final ArrayList<ContentValues> data = new ArrayList<>();
        final JsonArray array = result.getAsJsonArray("categories");

        NotificationParser.addSubCategories(data, array, "", 0);
        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        resolver.delete(CategoryContract.CONTENT_URI, null, null);
        resolver.bulkInsert(CategoryContract.CONTENT_URI, data.toArray(new ContentValues[data.size()]));

        AppPrefs.markCategoriesFetched();

        return null;
    }

    public Observable<Void> loadCountries() {
        return api
            .getRegions()
            .map(response -> storeRegions(response));
    }

    /**
     * Reads regions from the country object and replaces all region rows in one batch. The
     * capacity of array.size() + 1 covers the delete.
     */
    static Void storeRegions(JsonObject result) {
        checkForError(result);
        final JsonArray array = result.getAsJsonObject("country").getAsJsonArray("regions");
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>(array.size() + 1);

        operations.add(ContentProviderOperation
            .newDelete(RegionColumns.contentUri)
            .build());

        for (final JsonElement e : array) {
            final JsonObject object = e.getAsJsonObject();
            final RegionContentValues values = new RegionContentValues();

            values.setTitle(object.get("region").getAsString());
            values.setRegionId(object.get("region_id").getAsInt());
            operations.add(ContentProviderOperation
                .newInsert(RegionColumns.contentUri)
                .withValues(values.build())
                .build());
        }

        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();

        try {
            resolver.applyBatch("vc.k908.drabetro", operations);
            // Inside the try, so the regions flag is set only when the batch succeeds, unlike the
            // category flag in storeCategories.
            AppPrefs.markRegionsFetched();
        }
        catch (final RemoteException | OperationApplicationException e) {
            timber.log.Timber.e(e, "");
        }

        return null;
    }

    /**
     * Sends the id and query with null as the middle argument, and emits the parsed brand list.
     */
    public Observable<ArrayList<Brand>> searchBrands(Long id, String query) {
        return api
            .getBrands(id, null, query)
            .map(array -> parseUsers(array));
    }

    /**
     * The reply is a bare JSON array, so no error check runs. Gson fills a raw ArrayList using the
     * element type from BrandListToken.
     */
    ArrayList parseUsers(JsonArray array) {
        return gson.fromJson(array, new BrandListToken(this).getType());
    }

    /**
     * storeFilters replaces every filter row with the new set.
     */
    public Observable<Void> loadFilters() {
        return api
            .getFilters()
            .map(response -> storeFilters(response));
    }

    /**
     * Passes a new FilterSelection, with no conditions added, to delete.
     */
    static void clearFilters() {
        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        final FilterSelection filters = new FilterSelection();
        filters.delete(resolver);
    }

    /**
     * The keys of the filters object are parent ids and must parse as int, or Integer.valueOf
     * throws. Example: "12" becomes 12L. clearFilters deletes the old rows only once the new set
     * is read, so a failed load keeps them.
     */
    static Void storeFilters(JsonObject result) {
        checkForError(result);
        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        final ArrayList<ContentValues> data = new ArrayList<>();
        final JsonObject object = result.getAsJsonObject("filters");
        final Set<Map.Entry<String, JsonElement>> entries = object.entrySet();

        // Each value of each filter group becomes one row tagged with its group's id and name.
        // Example: groups with 3 and 4 values give 7 rows.
        for (final Map.Entry<String, JsonElement> entry : entries) {
            final String parentId = entry.getKey();
            final JsonObject filter = entry.getValue().getAsJsonObject();
            final String parentName = filter.get("name").getAsString();
            final JsonArray items = filter.getAsJsonArray("values");

            for (final JsonElement e : items) {
                final JsonObject itemObject = e.getAsJsonObject();
                final FilterValues values = new FilterValues();

                values.setKey(itemObject.get("key").getAsInt());
                values.setValue(itemObject.get("value").getAsString());
                values.setParentId((long) Integer.valueOf(parentId).intValue());
                values.setParentName(parentName);

                data.add(values.build());
            }
        }

        clearFilters();
        resolver.bulkInsert(FilterColumns.CONTENT_URI, data.toArray(new ContentValues[data.size()]));
        AppPrefs.markFiltersFetched();

        return null;
    }

    /**
     * Emits the Retrofit reply as is, with no mapping or error check.
     */
    public Observable<CitiesResponse> getUserProfile(String search) {
        return api.getCitySuggests(search);
    }


}
