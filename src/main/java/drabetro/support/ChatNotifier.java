/*
 * Collects chat messages and social events as ContactInfo items and shows them as one status-bar
 * notification. addChatMessage and addSocialEvent only append to items and seenKeys. The
 * notification is redrawn by refreshNotifications, either called directly or reached through the
 * changes subject, which removeChatItem and clearAll push false into. Every method that edits the
 * list, and the redraw itself, is synchronized on the single instance, so the list is never sorted
 * while it is being changed. seenKeys holds the distinct pending chat addresses, and its size
 * decides whether a grouped notification can open one specific chat.
 */
package drabetro.support;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.DataSource;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.models.ContactInfo;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.main.MainActivity;

import vc908.stickerfactory.StickersManager;

public class ChatNotifier {


    /**
     * Responder id of the chat the user is in; addChatMessage drops messages from this responder.
     */
    private volatile long lastChatId;
    private rx.subjects.PublishSubject<Boolean> changes;
    /**
     * Declared volatile so that the unlocked read in getInstance sees a fully constructed
     * instance.
     */
    private static volatile ChatNotifier instance;

    /**
     * Distinct item addresses; the values are always true and only the number of keys is read.
     */
    private HashMap<String, Boolean> seenKeys = new HashMap<>();
    private ArrayList<ContactInfo> items = new ArrayList<>();
    /**
     * Address of the open chat; addSocialEvent drops events whose parsed address matches it.
     */
    private volatile String currentChatId;
    private DataSource dataStore;

    private ChatNotifier() {
        dataStore = DrabetroApp.getInstance(DrabetroApp.getAppContext())
                .getAppComponent().getDataSource();
        // Every value pushed to changes redraws the notification, with the value used as
        // firstShow. Errors go to ChatNotifierErrorAction.
        changes = rx.subjects.PublishSubject.create();
        changes.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(NotificationRefreshAction.create(this),
                        ChatNotifierErrorAction.getInstance());
    }

    static void logError(Throwable e) {
        timber.log.Timber.e(e, "");
    }

    public static ChatNotifier getInstance() {
        // Double-checked locking: the common path reads the volatile field once without locking.
        // Only early calls take the class lock, and the second null check stops two threads from
        // each building an instance.
        final ChatNotifier localInstance = instance;
        if (localInstance != null) {
            return localInstance;
        }
        synchronized (ChatNotifier.class) {
            if (instance == null) {
                instance = new ChatNotifier();
            }
            return instance;
        }
    }

    private synchronized void showNotifications(boolean firstShow) {
        // While the data source is not ready, all pending state is dropped and no notification is
        // shown or cancelled.
        if (!dataStore.isReady()) {
            seenKeys.clear();
            items.clear();
            return;
        }

        Resources resources = DrabetroApp.getAppContext().getResources();
        // Sorted newest first, so index 0 is the latest item in both branches below.
        Collections.sort(items, NotificationDateComparator.getInstance());

        android.support.v4.app.NotificationCompat.Builder builder =
                new android.support.v4.app.NotificationCompat.Builder(DrabetroApp.getAppContext());
        builder.setSmallIcon(R.drawable.ic_notification_small_icon);
        builder.setContentTitle(resources.getString(R.string.app_name));

        // Sound, vibration, high priority and colour are applied only on a first show; redraws
        // after removals pass false and update silently.
        if (firstShow) {
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setCategory(Notification.CATEGORY_MESSAGE);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setColor(DrabetroApp.getAppContext().getResources()
                    .getColor(R.color.primary_dark));
        }

        Intent cIntent = new Intent(DrabetroApp.getAppContext(), MainActivity.class);
        cIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent dIntent = new Intent(DrabetroApp.getAppContext(), NotificationBroadcastReceiver.class);
        dIntent.setAction("NOTIFICATION_CANCELLED");

        PendingIntent contentIntent;
        PendingIntent deleteIntent;
        NotificationManager mNotificationManager = (NotificationManager)
                DrabetroApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        int size = items.size();
        // Every branch posts or cancels under the same id, 908908, so the one notification is
        // replaced rather than stacked.
        if (size == 1) {
            // With a single item, the content intent carries that chat's type, address and user id
            // so a tap opens it. CANCEL_CURRENT replaces any earlier pending intent that uses
            // request code 0.
            final ContactInfo lastItem = items.get(0);
            cIntent.putExtra("type", lastItem.title);
            cIntent.putExtra("ext_id", lastItem.address);
            cIntent.putExtra("user_id", lastItem.updatedAt);
            cIntent.putExtra("last_type", lastItem.title);
            cIntent.putExtra("is_complex", false);
            dIntent.putExtra("last_type", lastItem.title);
            dIntent.putExtra("is_complex", false);

            contentIntent = PendingIntent.getActivity(DrabetroApp.getAppContext(),
                    0, cIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            deleteIntent = PendingIntent.getBroadcast(DrabetroApp.getAppContext(),
                    0, dIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentText(lastItem.email);
            builder.setDeleteIntent(deleteIntent).setContentIntent(contentIntent);

            mNotificationManager.notify(908908, builder.build());
        } else if (size > 1) {
            // True when all pending items share one address, for example three messages from one
            // responder; the tap can then still open that chat.
            final boolean onceChat = seenKeys.keySet().size() == 1;
            android.support.v4.app.NotificationCompat.InboxStyle bigStyle = new android.support.v4.app.NotificationCompat.InboxStyle();
            for (ContactInfo item : items) {
                bigStyle.addLine(Html.fromHtml(item.email));
            }
            final ContactInfo lastItem = items.get(0);

            cIntent.putExtra("last_type", lastItem.title);
            cIntent.putExtra("is_complex", true);
            dIntent.putExtra("last_type", lastItem.title);
            dIntent.putExtra("is_complex", true);

            if (onceChat) {
                cIntent.putExtra("ext_id", lastItem.address);
                cIntent.putExtra("type", lastItem.title);
                cIntent.putExtra("user_id", lastItem.updatedAt);
                contentIntent = PendingIntent.getActivity(DrabetroApp.getAppContext(),
                        0, cIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                // Several chats: no chat extras are added, and UPDATE_CURRENT keeps the existing
                // pending intent but replaces its extras.
                contentIntent = PendingIntent.getActivity(DrabetroApp.getAppContext(),
                        0, cIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            deleteIntent = PendingIntent.getBroadcast(DrabetroApp.getAppContext(),
                    0, dIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            bigStyle.setBigContentTitle(resources.getString(R.string.app_name));
            bigStyle.setSummaryText("На Клубке много нового!");
            builder.setStyle(bigStyle).setContentText(onceChat
                            ? "Несколько сообщений от " + lastItem.website
                            : "На Клубке много нового!"
            ).setDeleteIntent(deleteIntent).setContentIntent(contentIntent);
            // Shows the item count, for example 4 when four messages are pending.
            builder.setNumber(size);
            mNotificationManager.notify(908908, builder.build());
        } else {
            // An empty list removes the notification.
            mNotificationManager.cancel(908908);
        }
    }

    /**
     * Orders by createdAt, descending: first=100 and second=200 gives 100, so first sorts after
     * second.
     */
    static int compareDates(ContactInfo first, ContactInfo second) {
        return (int) (second.createdAt - first.createdAt);
    }

    public synchronized void refreshNotifications(boolean firstShow) {
        showNotifications(firstShow);
    }

    public synchronized void addSocialEvent(JsonObject data, android.support.v4.util.LongSparseArray<ApiUser> user) {
        ContactInfo contactInfo = NotificationParser.parseEvent(data, user);

        // Events for the chat that is currently open are not queued.
        if (contactInfo.address.equals(currentChatId)) {
            return;
        }

        if (data.get("type").getAsString().equalsIgnoreCase("social")) {
            final String socialType = data.get("social_type").getAsString();
            final long userId = data.getAsJsonObject("data").get("friend_id").getAsLong();

            // Friendship request or accept events whose friend_id is the user's own id are
            // skipped.
            if (socialType.equalsIgnoreCase("friendship_request") && userId == AppPrefs.getMyId()
                    || socialType.equalsIgnoreCase("friendship_accept") && userId == AppPrefs.getMyId()) {
                return;
            }
        }
        // Nothing is redrawn here; the caller must call refreshNotifications afterwards.
        items.add(contactInfo);
        seenKeys.put(contactInfo.address, true);
    }

    public synchronized void removeChatItem(String keyToRemove, String type) {
        // Walks backwards so that each removal does not shift indices not yet visited; an item is
        // removed only when both its type and address match.
        for (int i = items.size() - 1; i >= 0; i--) {
            ContactInfo info = items.get(i);
            if (info.title.equals(type) && info.address.equals(keyToRemove)) {
                items.remove(i);
            }
        }
        items.trimToSize();
        seenKeys.remove(keyToRemove);
        // A silent redraw is queued through the subject once the key has been dropped.
        changes.onNext(false);
    }

    public synchronized void clearAll() {
        seenKeys.clear();
        items.clear();
        changes.onNext(false);
    }

    public void setCurrentChatId(String currentChatId) {
        this.currentChatId = currentChatId;
    }

    public void setLastChatId(long lastChatId) {
        this.lastChatId = lastChatId;
    }

    public synchronized void addChatMessage(long currentResponderId, JsonObject object,
                                            ApiUser user) {
        // Messages from the chat the user is in are ignored.
        if (currentResponderId == lastChatId) {
            return;
        }
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.title = "thread";
        contactInfo.address = String.valueOf(currentResponderId);
        contactInfo.updatedAt = user.userId;
        contactInfo.createdAt = object.get("date").getAsLong();
        final String text = object.get("text").getAsString();
        // Empty text shows the photo label, sticker text shows the sticker label, and any other
        // text is shown as is.
        contactInfo.phone = TextUtils.isEmpty(text)
                ? DrabetroApp.getAppContext().getString(R.string.photo)
                : StickersManager.isSticker(text)
                ? DrabetroApp.getAppContext().getString(R.string.sticker) : text;
        contactInfo.website = user.name;
        // email is the line shown in the notification, built as the name, a colon and two spaces,
        // then the text.
        contactInfo.email = contactInfo.website + ":  " + contactInfo.phone;

        items.add(contactInfo);
        seenKeys.put(String.valueOf(currentResponderId), true);
    }
}
