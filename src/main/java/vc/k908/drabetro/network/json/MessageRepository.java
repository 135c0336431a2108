/*
 * Wraps the chat and broadcast API calls in Rx Observables and writes each server response into
 * the app's content provider and preferences. Each public method builds a request on messageApi
 * and attaches small Func1 and Action objects. These call back into this class's static helpers or
 * its nested binding classes, so parsing and database writes happen when the observable emits, not
 * when the method returns. The history, sync and send paths run checkError on the response before
 * writing, so an error payload ends the stream as an ApiException. The constructor reads the API,
 * Gson and local store from the application singletons, so it needs a running DrabetroApp.
 */
package vc.k908.drabetro.network.json;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Func1;
import rx.Observable;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.mapping.LocalDataSource;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.network.ApiService;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.broadcast.BroadcastValuesBuilder;
import vc.k908.drabetro.provider.last_visit.LastVisitValues;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import vc.k908.drabetro.provider.chatmessage.MessageContentValues;
import vc.k908.drabetro.provider.thread.ThreadColumns;
import vc.k908.drabetro.provider.thread.ThreadSelection;
import vc.k908.drabetro.provider.thread.ThreadUpdateBuilder;
import vc.k908.drabetro.provider.user.UserColumns;
import vc.k908.drabetro.provider.user.UserUpdateBuilder;
import drabetro.support.NotificationParser;
import vc.k908.drabetro.support.prefs.AppPrefs;

import vc908.stickerfactory.StickersManager;

public class MessageRepository extends ResponseChecker {

    private ApiService messageApi;
    private Gson mGson;
    /**
     * Supplies the UserUpdateBuilder that both send bindings use when a message opens a new
     * conversation.
     */
    private LocalDataSource storage;

    public MessageRepository() {
        messageApi = DrabetroApiService.getInstance().api;
        mGson = ((DrabetroApp) DrabetroApp.getAppContext())
                .getAppComponent().getGson();
        storage = ((DrabetroApp) DrabetroApp.getAppContext())
                .getAppComponent().getLocalStore();
    }

    public Observable<Void> loadHistory(final long threadId) {
        // Passes a null message id, so getThread receives no starting message for its page.
        return loadHistoryFrom(threadId, null);
    }

    public Observable<Void> loadHistoryFrom(final long threadId,
                                     Long messageId) {
        // Fixed page size of 30 messages per history request.
        return loadHistoryPage(threadId, messageId,
                30);
    }

    public Observable<Void> loadHistoryPage(final long threadId,
                                     Long messageId, int count) {
        // ErrorCheckAction runs in doOnNext ahead of the map, so an error response throws before
        // VisitsParser hands the page to storeHistory. The chain then emits storeHistory's null as
        // a completion signal.
        return messageApi.getThread(threadId, count, messageId)
                .doOnNext(ErrorCheckAction.getInstance())
                .map(VisitsParser.of(threadId));
    }

    /**
     * save prefetched history to local database
     *
     * @param data response
     * @return null if writing was successful, null otherwise
     */
    static Void storeHistory(long threadId, JsonObject data) {
        // The chat is enabled unless the server sends is_last as 1. For example, is_last 0 gives
        // true and is_last 1 gives false. A missing is_last throws a NullPointerException before
        // anything is written.
        AppPrefs.setChatEnabled(threadId,
                data.get("is_last").getAsInt() != 1);

        JsonArray messages = data.getAsJsonArray("messages");

        // Sized to the message count only as a hint: NotificationParser decides how many rows each
        // message adds to contentValues.
        ArrayList<ContentValues> contentValues = new ArrayList<>(messages.size());
        for (JsonElement message : messages) {
            NotificationParser.addContentValues(message.getAsJsonObject(), contentValues);
        }

        // All rows go in one bulkInsert. When the page produced no rows, notifyChange still fires
        // on the messages URI, so observers are told the load finished.
        if (contentValues.size() != 0) {
            DrabetroApp.getAppContext().getContentResolver()
                    .bulkInsert(MessageColumns.contentUri,
                            contentValues.toArray(
                                    new ContentValues[contentValues.size()]));
        } else {
            DrabetroApp.getAppContext().getContentResolver().notifyChange(
                    MessageColumns.contentUri, null);
        }

        // Cleared only after the write, so a throw earlier in this method leaves the first-time
        // flag set.
        AppPrefs.setChatFirstTime(threadId, false);
        return null;
    }

    public Observable<Void> loadMessage(long threadId, long messageId) {
        // Requests exactly one message (count 1) starting at messageId. Unlike the history path,
        // no error check runs first, and PrefetchMessages reads the messages array directly.
        return messageApi.getThread(threadId, 1, messageId)
                .map(new PrefetchMessages(threadId, messageId));
    }

    /**
     * marks the thread as read on the server and updates its local status
     */
    public Observable<Void> syncChat(final long threadId) {
        // unread is 0 when the stored unread-thread count is 0 or less, and 1 otherwise. For
        // example, a count of 3 gives 3-1=2, which is not below 0, so unread is 1. A count of 0
        // gives -1, so unread is 0. The same value is subtracted on subscribe and added back on
        // error.
        int unread = AppPrefs.getUnreadThreadsCount() - 1 < 0 ? 0 : 1;
        // Order matters here. On subscribe, resetMessages decrements the counter and sets status 2
        // before the request runs. On a response, markSynced sets status 3, or throws on an error
        // payload; Rx routes that throw to onError, so doOnError's markFailed restores the count
        // and sets status 1. The final map discards the body.
        return messageApi.markThreadRead(threadId).
                doOnSubscribe(SyncUsedAction.of(unread, threadId)).
                doOnNext(ThreadSyncAction.of(threadId)).
                doOnError(ClearMessageAction.of(unread, threadId)).map(EmptyResponseMapper.getInstance());
    }

    static void resetMessages(int unread, long threadId) {
        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();

        // Lowers the unread counter by 0 or 1, the amount computed in syncChat.
        PrefsStore.getInstance().decrementCount(unread);

        ThreadUpdateBuilder threadUpdate = new ThreadUpdateBuilder();
        threadUpdate.setStatus(2);
        threadUpdate.update(resolver, new ThreadSelection().whereThreadIdIn(
                threadId));
    }

    static void markSynced(long threadId, JsonObject response){
        // Checked first so an error payload throws, and the thread never reaches status 3.
        checkError(response);

        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
        ThreadUpdateBuilder threadUpdate = new ThreadUpdateBuilder();
        threadUpdate.setStatus(3);
        threadUpdate.update(resolver, new ThreadSelection().whereThreadIdIn(
                threadId));
    }

    static void markFailed(int unread, long threadId, Throwable throwable) {
        final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();

        // Adds back exactly what resetMessages subtracted for the same sync, so the counter ends
        // where it started.
        PrefsStore.getInstance().incrementCount(unread);

        ThreadUpdateBuilder threadUpdate = new ThreadUpdateBuilder();
        threadUpdate.setStatus(1);
        threadUpdate.update(resolver, new ThreadSelection().whereThreadIdIn(
                threadId));
    }

    public Observable<Long> loadVisitTimestamp(long externalThreadId) {
        // getLastVisit takes the thread id as a string, so the numeric id is converted here.
        String threadId = String.valueOf(externalThreadId);
        return messageApi.getLastVisit(threadId)
                .doOnNext(JsonConsumer.getInstance())
                .map(JsonMapper.getInstance());
    }

    static Long latestVisitTime(JsonObject response) {
        // -1 is returned when the server lists no visits.
        long latestVisit = -1;
        // getAsJsonArray returns null when visits is absent, so such a response throws at size().
        JsonArray visitsArray = response.getAsJsonArray("visits");

        // Only the first entry is read. Its timestamp and user_id are inserted as a LastVisit row,
        // and the timestamp is returned. For example, a first visit with timestamp 1500 stores
        // 1500 and the method returns 1500.
        if (visitsArray.size() > 0) {
            JsonObject lastSeenVisit = visitsArray.get(0).getAsJsonObject();
            LastVisitValues values = new LastVisitValues();
            latestVisit = lastSeenVisit.get("timestamp").getAsLong();
            values.setDate(latestVisit);
            values.setUserId(lastSeenVisit.get("user_id").getAsLong());
            values.insert(DrabetroApp.getAppContext().getContentResolver());
        }

        return latestVisit;
    }

    /**
     * Lets a chain that needs a Func1 discard the response and emit a Void null.
     */
    static Void ignoreResponse(JsonObject response){
        return null;
    }

    /**
     * message doubles as the sticker id for the binding's message-type check, and dataIndex is the
     * local row's message id that gets rewritten to the server id. This method and
     * sendMessageAtTime differ in the last postMessage argument (null here, 1 there) and in the
     * timestamp type.
     */
    public Observable<Long> sendTextMessage(String message,
                                     final ApiUser user,
                                     String dataIndex, Long timestamp) {

        return messageApi.postMessage(message, user.userId, timestamp, null)
                .map(new StickerMessageBinding(storage, message, dataIndex, user));
    }

    public Observable<String> sendBroadcast(String message,
                                     String categoryId,
                                     String subcategoryId,
                                     String regionId,
                                     String localId,
                                     Uri contentUri) {
        return messageApi.postBroadcast(message, categoryId,
                subcategoryId, regionId, localId)
                .map(new BroadcastUpdater(contentUri, regionId));
    }

    public Observable<String> uploadFile(File file, String mimeType,
                                  String message, String categoryId,
                                  String subcategoryId, String localId,
                                  Uri contentUri) {
        // The whole file becomes the multipart body, typed with the caller's MIME string.
        RequestBody part =
                RequestBody.create(MediaType.parse(mimeType), file);

        // The emitted string is the server broadcast_id, written into the row at contentUri by
        // BroadcastUpdater.
        return messageApi.postBroadcastPhoto(message, part, categoryId,
                subcategoryId, localId)
                .map(new BroadcastUpdater(contentUri, subcategoryId));
    }

    /**
     * Same binding as sendTextMessage. It always sends a concrete unixTime and passes 1 as the
     * final postMessage argument.
     */
    public Observable<Long> sendMessageAtTime(String message,
                                       final ApiUser user,
                                       String dataIndex, long unixTime) {

        return messageApi.postMessage(message, user.userId, unixTime, 1)
                .map(new StickerMessageBinding(storage, message, dataIndex, user));
    }

    /**
     * messageId is the local row id that ThreadBinding renames to the server id with a "_0"
     * suffix.
     */
    public Observable<Long> sendPhotoMessage(File file, String mimeType,
                                      final ApiUser user,
                                      String messageId) {
        RequestBody part =
                RequestBody.create(MediaType.parse(mimeType), file);

        return messageApi.postPhoto(part, user.userId)
                .map(new ThreadBinding(storage, messageId, user));
    }

    /**
     * Turns a broadcast post response into a local row update and emits the server broadcast id.
     */
    private static class BroadcastUpdater implements Func1 {

        /**
         * Row to update. The update call passes null selection, so every row this URI matches
         * receives the values.
         */
        private Uri uri;

        public BroadcastUpdater(Uri uri, String localId) {
            this.uri = uri;
        }

        @Override
        public String call(Object response) {
            JsonObject data = (JsonObject) response;
            // Runs before any write, so an error payload throws and the local row keeps its old
            // status.
            checkError(data);
            ContentResolver resolver =
                    DrabetroApp.getAppContext().getContentResolver();
            BroadcastValuesBuilder builder = new BroadcastValuesBuilder();
            JsonObject broadcast = data.getAsJsonObject("broadcast");

            builder.setStatus(0);
            // A missing broadcast object or date field throws here, before the update.
            builder.setDate(broadcast.get("date").getAsLong());
            builder.setBroadcastId(broadcast.get("broadcast_id").getAsString());

            resolver.update(uri, builder.build(), null, null);

            return broadcast.get("broadcast_id").getAsString();
        }
    }

    /**
     * Map step for text and sticker sends. It rewrites the local message rows to the server id and
     * creates or updates the thread row, all in one content-provider batch, then emits the thread
     * id.
     */
    private static class StickerMessageBinding implements Func1 {

        /**
         * Holds the sent text. It is checked with StickersManager to choose the thread's message
         * type and stored as the thread's last message.
         */
        private String stickerId;
        private String messageId;
        private ApiUser user;
        private LocalDataSource storage;

        public StickerMessageBinding(LocalDataSource storage,
                                     String stickerId,
                                     String messageId, ApiUser user) {

            this.storage = storage;
            this.stickerId = stickerId;
            this.messageId = messageId;
            this.user = user;
        }

        @Override
        public Long call(Object response) {
            JsonObject data = (JsonObject) response;
            checkError(data);

            final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
            final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // Thread values come from the server's message object. The thread gets status 3 and
            // type 2 when the text is a sticker, otherwise type 0.
            JsonObject message = data.get("message").getAsJsonObject();
            ThreadUpdateBuilder builder = new ThreadUpdateBuilder();
            builder.setDate(message.get("date").getAsLong());
            builder.setStatus(3);
            builder.setMessageType(
                    StickersManager.isSticker(stickerId) ? 2 : 0);
            builder.setMessage(stickerId);

            long threadId = message.get("thread_id").getAsLong();
            // A null threadId means this send opened the conversation. The passed ApiUser is
            // mutated so that later sends with the same object take the update branch. The batch
            // then updates the user row's thread id and inserts a new thread row carrying the
            // user's name and photo.
            if (user.threadId == null) {
                AppPrefs.setChatEnabled(threadId, false);
                user.threadId = threadId;

                UserUpdateBuilder insert = storage.userUpdate(user);
                insert.setThreadId(threadId);
                operations.add(ContentProviderOperation.newUpdate(UserColumns.CONTENT_URI)
                        .withValues(insert.build())
                        .withSelection("user_id=" + user.userId, null)
                        .build());

                builder.setThreadId(threadId);
                builder.setUserId(user.userId);
                builder.setUserName(user.name);
                builder.setUserPhoto(user.bigAvatar);
                operations.add(ContentProviderOperation.newInsert(ThreadColumns.CONTENT_URI)
                        .withValues(builder.build()).build());
            } else {
                // For a known conversation, only the thread row matching the server's thread_id is
                // updated.
                operations.add(ContentProviderOperation.newUpdate(ThreadColumns.CONTENT_URI)
                        .withValues(builder.build())
                        .withSelection("thread_id=" + threadId, null)
                        .build());
            }

            // Two local rows are renamed to the server id: the message itself and its companion
            // row with the "_used" suffix. For example, local id "a1" and server id "55" give "a1"
            // → "55" and "a1_used" → "55_used".
            String externalId = message.get("id").getAsString();
            MessageContentValues value = new MessageContentValues();
            value.setThreadId(threadId);
            value.setMessageId(externalId);
            value.setLocalStatus(0);
            MessageContentValues used = new MessageContentValues();
            used.setThreadId(threadId);
            used.setMessageId(externalId + "_used");
            operations.add(ContentProviderOperation
                    .newUpdate(MessageColumns.contentUri)
                    .withValues(value.build())
                    .withSelection("message_id=?", new String[]{messageId})
                    .build());
            operations.add(ContentProviderOperation
                    .newUpdate(MessageColumns.contentUri)
                    .withValues(used.build())
                    .withSelection("message_id=?",
                            new String[]{messageId + "_used"})
                    .build());

            // All operations go in one applyBatch under the app's provider authority. A failure is
            // only logged, so the thread id is still emitted even if no row changed.
            try {
                resolver.applyBatch("vc.k908.drabetro", operations);
            } catch (RemoteException | OperationApplicationException e) {
                timber.log.Timber.e(e, "");
            }

            return threadId;
        }
    }

    /**
     * Map step for photo sends. It works like StickerMessageBinding, but with message type 1, no
     * chat-enabled change, and one renamed message row.
     */
    private static class ThreadBinding implements Func1 {

        private String messageId;
        private ApiUser user;
        private LocalDataSource storage;

        public ThreadBinding(LocalDataSource storage, String messageId,
                             ApiUser user) {

            this.storage = storage;
            this.messageId = messageId;
            this.user = user;
        }

        @Override
        public Long call(Object response) {
            JsonObject data = (JsonObject) response;
            checkError(data);

            final ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();
            final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            JsonObject message = data.get("message").getAsJsonObject();
            ThreadUpdateBuilder builder = new ThreadUpdateBuilder();
            builder.setDate(message.get("date").getAsLong());
            builder.setStatus(3);
            builder.setMessageType(1);

            // The server thread_id is read only for a new conversation. Otherwise the id already
            // on user is used for the thread update and the message row.
            if (user.threadId == null) {
                long threadId = message.get("thread_id").getAsLong();

                user.threadId = threadId;
                UserUpdateBuilder insert = storage.userUpdate(user);
                insert.setThreadId(threadId);
                operations.add(ContentProviderOperation
                        .newUpdate(UserColumns.CONTENT_URI)
                        .withValues(insert.build())
                        .withSelection("user_id=" + user.userId, null)
                        .build());

                builder.setThreadId(threadId);
                builder.setUserId(user.userId);
                builder.setUserName(user.name);
                builder.setUserPhoto(user.bigAvatar);
                operations.add(ContentProviderOperation
                        .newInsert(ThreadColumns.CONTENT_URI)
                        .withValues(builder.build())
                        .build());
            } else {
                operations.add(ContentProviderOperation
                        .newUpdate(ThreadColumns.CONTENT_URI)
                        .withValues(builder.build())
                        .withSelection("thread_id=" + user.threadId, null)
                        .build());
            }

            // The local photo row gets the server id plus "_0". For example, server id "55" gives
            // message_id "55_0" with local status 0.
            MessageContentValues value = new MessageContentValues();
            value.setThreadId(user.threadId);
            value.setMessageId(message.get("id").getAsString() + "_0");
            value.setLocalStatus(0);
            operations.add(ContentProviderOperation
                    .newUpdate(MessageColumns.contentUri)
                    .withValues(value.build())
                    .withSelection("message_id=?", new String[]{messageId})
                    .build());

            // Batch failures are only logged. user.threadId is emitted regardless and is non-null
            // at this point in both branches.
            try {
                resolver.applyBatch("vc.k908.drabetro", operations);
            } catch (RemoteException | OperationApplicationException e) {
                timber.log.Timber.e(e, "");
            }

            return user.threadId;
        }
    }
}
