/*
 * Shows one chat thread from the local message provider and sends new text, sticker and photo
 * messages through MessageRepository. The "user" and "used" arguments set user, usedItem and
 * threadId, where threadId falls back to 0. onActivityCreated wraps a ChatAdapter in a
 * LoadMoreAdapter, then toggleStickers either wipes the thread's local rows and fetches its full
 * history, or starts the cursor loader whose results reach onMessagesLoaded. Each send first
 * inserts a local row with local status 1 and then posts it through subscribeSend. onResume and
 * onPause post and remove refreshRunnable and update ChatNotifier and the last sync time.
 */
package vc.k908.drabetro.ui.fragments;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;

import com.trello.rxlifecycle.FragmentEvent;

import java.io.File;

import rx.Observable;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.ChatAdapter;
import vc.k908.drabetro.adapters.LoadMoreAdapter;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.json.MessageRepository;
import vc.k908.drabetro.provider.chatmessage.MessageColumns;
import vc.k908.drabetro.provider.chatmessage.MessageContentValues;
import vc.k908.drabetro.provider.chatmessage.MessageCursor;
import vc.k908.drabetro.provider.chatmessage.MessageSelection;
import vc.k908.drabetro.provider.last_visit.LastVisitCursor;
import vc.k908.drabetro.provider.last_visit.LastVisitSelection;
import vc.k908.drabetro.provider.thread.ThreadCursor;
import vc.k908.drabetro.provider.thread.ThreadSelection;
import drabetro.support.ChatNotifier;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.FileNameUtils;
import vc.k908.drabetro.support.util.TimeFormatter;
import vc.k908.drabetro.ui.activities.OpenImageActivity;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.profile.ProfileActivity;

import vc908.stickerfactory.StickersManager;
import vc908.stickerfactory.analytics.AnalyticsManager;

public class FragmentChat extends BaseChatFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Single loader id, shared by initLoader in toggleStickers and by destroyLoader in
     * updateArguments and onDestroy.
     */
    private final int loaderId = 2015;

    /**
     * Static, so every instance shares it; a no-argument Handler binds to the looper of the thread
     * that initializes the class.
     */
    static Handler handler = new Handler();

    /**
     * Set just before older history is requested, passed to the list on the next load, then
     * cleared there.
     */
    private boolean scrollToEnd;

    /**
     * Posted in onResume and removed in onPause, so it runs only while the fragment is resumed.
     */
    Runnable refreshRunnable = new ChatRefreshRunnable(this);

    private ChatAdapter messagesAdapter;
    /**
     * Wraps messagesAdapter; while it is loading it takes one position ahead of the messages, so
     * the click handlers shift positions by one.
     */
    private LoadMoreAdapter pendingAdapter;

    /**
     * 0 when the thread is unknown; every message query and delete in this class selects by it.
     */
    long threadId;
    private ApiUser user;
    /**
     * Attached only to the next text message, then cleared in sendMessage.
     */
    private ApiItem usedItem;
    private MessageRepository chatApi;

    public static FragmentChat newInstance(Bundle args) {
        FragmentChat fragment = new FragmentChat();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The keys "used" and "user" must match the ones read in onCreate and updateArguments.
     */
    public static Bundle buildArgsWithItem(ApiItem item, ApiUser user) {
        Bundle args = new Bundle();
        args.putParcelable("used", item);
        args.putParcelable("user", user);

        return args;
    }

    public static Bundle buildArgsWithUser(ApiUser user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);

        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        chatApi = new MessageRepository();
        user = getArguments().getParcelable("user");
        usedItem = getArguments().getParcelable("used");
        // A missing user or a null user.threadId both give 0; for example a user with threadId 42
        // gives 42.
        threadId = user == null || user.threadId == null ? 0 : user.threadId;
    }

    @Override
    public void initPresenter() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts with no cursor; rows arrive later through swapCursor in onMessagesLoaded.
        messagesAdapter = new ChatAdapter(
                getActivity(),
                null,
                this::openItemActivity,
                new ChatLinkClickListener(this));

        pendingAdapter = new LoadMoreAdapter(getActivity(), messagesAdapter, R.layout.pending_item, true);
        // Taps or events on the pending row lead to a request for older history.
        pendingAdapter.setListener(this::reloadOnEvent);
        getMessageList().setAdapter(pendingAdapter);

        onMessageSent(getString(R.string.time_to_message), false);
        toggleStickers();
        // Needs a non-null "user" argument; a missing one fails here.
        buildShareOptions(user.name, user.bigAvatar);
    }

    void openItemActivity(long id, Long userId, String display_name) {
        ItemActivity.start(getActivity(), userId, id, display_name);
    }

    /**
     * The success value is not read; every call requests older history.
     */
    void reloadOnEvent(int success) {
        showPickPhotoDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, which resets the value to 0.
        DrabetroApp.setLastSyncTime(threadId);

        markThreadRead();
        handler.post(refreshRunnable);
        ChatNotifier.getInstance().setLastChatId(threadId);
        // Drops this thread's entry from the notifier while the chat is on screen.
        ChatNotifier.getInstance().removeChatItem(String.valueOf(threadId), "thread");
    }

    @Override
    public void onPause() {
        super.onPause();
        DrabetroApp.setLastSyncTime(0);
        markThreadRead();
        handler.removeCallbacks(refreshRunnable);

        ChatNotifier.getInstance().setLastChatId(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(loaderId);
    }

    /**
     * Takes the first local message of the thread, ordered by message id, and asks the server for
     * history starting from that id.
     */
    private void showPickPhotoDialog() {
        final String[] projection = new String[] {"_id", "message_id"};

        MessageCursor cursor = new MessageSelection()
                .whereThreadId(threadId)
                .orderByMessageId()
                .query(getActivity().getContentResolver(), projection);

        if (cursor.moveToFirst()) {
            String minimal = cursor.getMessageId();
            // The cursor is closed on both branches, before the network call.
            cursor.close();

            // local message ids may carry a suffix after '_'
            if (minimal.contains("_")) {
                // For example "1468000000000_used", written by sendMessage, becomes
                // "1468000000000".
                minimal = minimal.substring(0, minimal.indexOf("_"));
            }

            // Set before the request so that the next loader delivery scrolls the list.
            scrollToEnd = true;
            // A prefix that is not a number makes parseLong throw here; results and errors of the
            // request are both dropped by the two no-op handlers.
            chatApi.loadHistoryFrom(threadId, Long.parseLong(minimal))
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(rx.schedulers.Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(FragmentChat::onVoidResult, FragmentChat::onError);
        } else {
            cursor.close();
        }

    }

    static void onVoidResult(Void aVoid) {}

    static void onError(Throwable throwable) {}

    /**
     * Thread 0 always has its local rows wiped first. A thread seen for the first time then has
     * its rows wiped again and its full history fetched; any other thread starts the loader over
     * its local rows.
     */
    public void toggleStickers() {
        if (threadId == 0) {
            new MessageSelection().whereThreadId(threadId).delete(DrabetroApp.getAppContext().getContentResolver());
        }

        if (AppPrefs.isChatFirstTime(threadId)) {
            new MessageSelection()
                    .whereThreadId(threadId)
                    .delete(getActivity().getContentResolver());

            hideStickers();
        } else {
            onStickersVisibilityChanged(false);
            // initLoader reuses an existing loader with this id, so updateArguments destroys it
            // before calling here.
            getLoaderManager().initLoader(loaderId, null, this);
        }
    }

    /**
     * Rebinds only when the new user's thread differs or is null. For example, the same threadId 5
     * only replaces user and usedItem, while a null threadId resets to 0 and reloads even if the
     * old id was already 0.
     */
    public void updateArguments(Bundle arguments) {
        final ApiUser newUser = arguments.getParcelable("user");
        final ApiItem newItem = arguments.getParcelable("used");

        if (newUser == null) {
            timber.log.Timber.w("User null");
        } else if (newUser.threadId == null || newUser.threadId != threadId) {
            threadId = newUser.threadId == null ? 0 : newUser.threadId;
            // Destroyed first so that toggleStickers builds a new loader with the new thread
            // selection.
            getLoaderManager().destroyLoader(loaderId);
            onStickersVisibilityChanged(false);
            toggleStickers();
            user = newUser;
            buildShareOptions(newUser.name, newUser.bigAvatar);
        }

        // Replaced in every case, including a null user after the warning.
        user = newUser;
        usedItem = newItem;
    }

    private void buildShareOptions(String name, String imageUrl) {
        setToolbarTitle(name);
        setToolbarIcon(R.drawable.plug_profile_white, imageUrl);
        // The toolbar subtitle comes from the cached last visit, not from the network.
        restoreLastVisit();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects the thread by a concatenated numeric id and sorts by date ascending, so the
        // oldest messages come first.
        ChatLinkifyCursorHandler cursorLoader = new ChatLinkifyCursorHandler(this,  getActivity());

        cursorLoader.setProjection(MessageColumns.projection);
        cursorLoader.setUri(MessageColumns.contentUri);
        cursorLoader.setSelection("thread_id=" + threadId);
        cursorLoader.setSortOrder("date ASC");

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onMessagesLoaded(loader, data);
    }

    /**
     * The pending row is shown only when chat is enabled for the thread, the cursor has rows and
     * threadId is non-zero; otherwise it is reset.
     */
    public void onMessagesLoaded(Loader<Cursor> loader, Cursor data) {
        onStickersVisibilityChanged(true);

        boolean update = AppPrefs.isChatEnabled(threadId);
        boolean hasSomething = data.getCount() != 0 && threadId != 0;

        if (!update || !hasSomething) {
            pendingAdapter.reset();
        } else {
            pendingAdapter.startLoading();
        }

        getMessageList().setScrollToEnd(scrollToEnd);

        // swapCursor hands back the old cursor, which is closed here after its count is read. For
        // example, an old count of 20 and a new count of 25 give a delta of 5; on the first load
        // there is no old cursor and no items-added call.
        Cursor oldCursor = messagesAdapter.swapCursor(data);
        if (oldCursor != null) {
            int delta = data.getCount() - oldCursor.getCount();
            oldCursor.close();

            getMessageList().onItemsAdded(delta, update && hasSomething, scrollToEnd);
        }

        // Cleared so that only the load following a history request scrolls to the end.
        scrollToEnd = false;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        messagesAdapter.changeCursor(null);
    }

    /**
     * Fetches the full thread history on the io scheduler; ChatPostCallback handles the result on
     * the main thread, and the subscription ends at DESTROY_VIEW.
     */
    public void hideStickers() {
        onStickersVisibilityChanged(false);

        chatApi.loadHistory(threadId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChatPostCallback(this, "load thread action"));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Skips the pending row so the position indexes messagesAdapter.
        if (pendingAdapter.isLoading()) position --;

        MessageCursor cursor = ((MessageCursor)messagesAdapter.getItem(position));
        // Status 2 is written by deleteMessage. Tapping such a row sets it back to 1 and sends it
        // again by type: 0 text or 2 sticker, 1 photo.
        if (cursor.getLocalStatus() == 2) {
            MessageContentValues update = new MessageContentValues();
            update.setLocalStatus(1);
            update.update(getActivity().getContentResolver(), new MessageSelection().whereMessageId(cursor.getMessageId()));

            switch (cursor.getType()) {
                case 0:
                case 2:
                    subscribeSend(chatApi.sendTextMessage(
                            cursor.getText(),
                            user,
                            cursor.getMessageId(),
                            threadId),
                            cursor.getMessageId(),
                            "photo action");

                    break;

                case 1:
                    // Removes the "file:" prefix stored by sendPhoto(path); for example
                    // "file:/sdcard/a.jpg" becomes "/sdcard/a.jpg".
                    sendPhoto(cursor.getImageUrl().replace("file:", ""), cursor.getMessageId());
                    break;
            }
        }

        else {
            // For rows that did not fail, photos open the viewer at index 0 and stickers open
            // their pack info; other types do nothing.
            switch (cursor.getType()) {
                case 1:
                    String images = messagesAdapter.getMessageImageUrl(position);
                    OpenImageActivity.start(getActivity(), images, 0);
                    break;

                case 2:
                    StickersManager.showPackInfoByCode(getContext(), cursor.getText());
                    break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (pendingAdapter.isLoading()) position --;

        MessageCursor cursor = ((MessageCursor)messagesAdapter.getItem(position));
        String text = cursor.getText();

        // Text rows offer a copy dialog, and photo rows open the viewer with an "images" extra;
        // other types only consume the press.
        switch (cursor.getType()) {
            case 0:
                insertText(text);
                break;

            case 1:
                String images = messagesAdapter.getMessageImageUrl(position);

                Intent intent = new Intent(getActivity(), OpenImageActivity.class);
                intent.putExtra("images", images);
                getActivity().startActivity(intent);
                break;
        }

        // Returns true, consuming the long press.
        return true;
    }

    private void insertText(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.message);

        String[] items = new String[1];
        items[0] = getActivity().getString(R.string.copy_text);
        // The dialog has one item, so which is 0 for the copy action.
        builder.setItems(items, (dialog, which) -> copyToClipboard(text, dialog, which));

        builder.show();
    }

    static void copyToClipboard(String text, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                AndroidUtils.copyToClipboard(text, null);
                break;
        }
    }

    /**
     * Requests the user's last-visit timestamp; ChatResultCallback receives it on the main thread.
     */
    final void showSoftKeyboard() {
        chatApi.loadVisitTimestamp(user.userId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChatResultCallback(this, "last visit"));
    }

    /**
     * Shows 0 when no cached row exists; the cursor is closed on both paths.
     */
    private void restoreLastVisit() {
        LastVisitCursor cursor = new LastVisitSelection()
                .whereUserId(user.userId)
                .queryAll(DrabetroApp.getAppContext().getContentResolver());

        if (cursor.moveToFirst()) {
            showLastVisit(cursor.getDate());
        } else {
            showLastVisit(0L);
        }

        cursor.close();
    }

    void showLastVisit(Long date) {
        setToolbarSubtitle(TimeFormatter.getInstance().formatLastSeen(date));
    }

    /**
     * When an item is attached, a type 3 row with id unique+"_used" is inserted before the text
     * row with id unique, and both share one timestamp. The date is seconds since the epoch plus
     * the offset from AppPrefs.getTimestamp.
     */
    @Override
    protected void sendMessage(String text) {
        String unique = String.valueOf(System.currentTimeMillis());
        long timestamp = System.currentTimeMillis() / 1000 + AppPrefs.getTimestamp();
        getMessageList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        ContentResolver contentResolver = DrabetroApp.getAppContext().getContentResolver();

        if (usedItem != null) {
            MessageContentValues values = new MessageContentValues();
            values.setAdId(usedItem.itemId);
            values.setAdName(usedItem.itemName);
            if (usedItem.preview != null) {
                values.setAdImages(usedItem.preview.link);
            }

            values.setAdUserId(usedItem.userId);
            // usedItem.price must be non-null here.
            values.setAdPrice(usedItem.price.amount);
            values.setMessageId(unique + "_used");
            values.setDate(timestamp);
            values.setUserId(AppPrefs.getMyId());
            values.setThreadId(threadId);
            values.setType(3);
            values.setLocalStatus(0);
            values.insert(contentResolver);
        }

        MessageContentValues contentValues = new MessageContentValues();
        contentValues.setText(text);
        contentValues.setMessageId(unique);
        contentValues.setDate(timestamp);
        contentValues.setUserId(AppPrefs.getMyId());
        contentValues.setLocalStatus(1);
        contentValues.setThreadId(threadId);
        contentValues.setType(0);
        contentValues.insert(contentResolver);

        AnalyticsManager.getInstance().onUserMessageSent(false);
        subscribeSend(chatApi.sendTextMessage(text, user, unique, (usedItem == null ? null : usedItem.itemId)), unique, "message action");
        // Cleared so the item goes with this one message only.
        usedItem = null;
    }

    /**
     * Stored as a type 2 row whose text is the sticker code; a retry in onItemClick sends it like
     * a text.
     */
    @Override
    protected void sendSticker(String code) {
        getMessageList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        String unique = String.valueOf(System.currentTimeMillis());

        MessageContentValues values = new MessageContentValues();
        values.setText(code);
        values.setMessageId(String.valueOf(unique));
        values.setDate(System.currentTimeMillis() / 1000 + AppPrefs.getTimestamp());
        values.setUserId(AppPrefs.getMyId());
        values.setLocalStatus(1);
        values.setThreadId(threadId);
        values.setType(2);
        values.insert(DrabetroApp.getAppContext().getContentResolver());


        AnalyticsManager.getInstance().onUserMessageSent(true);
        subscribeSend(chatApi.sendTextMessage(code, user, unique, threadId), unique, "send sticker");
    }

    @Override
    public String getDraftKey() {
        return String.valueOf(threadId);
    }

    @Override
    protected void sendPhoto(String path) {
        getMessageList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        long unique = System.currentTimeMillis();
        ContentResolver resolver = DrabetroApp.getAppContext().getContentResolver();

        MessageContentValues values = new MessageContentValues();
        // The "file:" prefix is stripped again when onItemClick retries the upload.
        values.setImageUrl("file:" + path);
        values.setMessageId(String.valueOf(unique));
        values.setDate(System.currentTimeMillis() / 1000 + AppPrefs.getTimestamp());
        values.setUserId(AppPrefs.getMyId());
        values.setLocalStatus(1);
        values.setThreadId(threadId);
        values.setType(1);
        values.insert(resolver);

        sendPhoto(path, String.valueOf(unique));
    }

    private void sendPhoto(String filePath, String id) {
        // MimeTypeMap returns null for an unknown extension, and that null is passed on to the
        // upload.
        String mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(FileNameUtils.getExtension(filePath));

        Observable<Long> observable = chatApi.sendPhotoMessage(new File(filePath), mime, user, id);
        subscribeSend(observable, id, "photo action");
    }

    /**
     * Sends on the io scheduler and delivers on the main thread to ChatSendSoundCallback, which
     * gets the tag and the local message id.
     */
    private void subscribeSend(Observable<Long> observable,
                               String id, String tag) {
        observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChatSendSoundCallback(this, tag, id));
    }

    /**
     * Status 2 is the value onItemClick checks to offer a resend.
     */
    final void deleteMessage(String messageId) {
        MessageContentValues values = new MessageContentValues();
        values.setLocalStatus(2);
        values.update(DrabetroApp.getAppContext().getContentResolver(),
                new MessageSelection().whereMessageId(messageId));
    }

    /**
     * Runs on both resume and pause; it syncs only when the stored thread row exists and has
     * status 1.
     */
    private void markThreadRead() {
        ContentResolver contentResolver = getActivity().getContentResolver();

        ThreadCursor cursor = new ThreadSelection()
                .whereThreadIdIn(threadId).query(contentResolver);


        boolean needSync = cursor.moveToFirst() &&
                cursor.getStatus() == 1;

        cursor.close();

        if (needSync) {
            chatApi.syncChat(threadId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ActionSubscriber("mark thread read action"));
        }
    }

    @Override
    protected int getToolbarType() {
        return 2;
    }

    @Override
    protected void onToolbarClicked() {
        super.onToolbarClicked();
        ProfileActivity.start(getActivity(), user.userId);
    }

    @Override
    protected int getToolbarBackground() {
        return android.R.color.transparent;
    }
}
