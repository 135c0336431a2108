/*
 * Subscriber for a delete request that writes the outcome back to the event rows whose
 * notification id equals itemId. On success it sets their status to 3. On error it sets their
 * status to 1 and bumps a stored counter for eventId. Each handler first calls the
 * ActionSubscriber version, so the base handling runs before the local update.
 */
package vc.k908.drabetro.ui.activities;

import android.content.ContentResolver;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.provider.event.EventQuery;
import vc.k908.drabetro.provider.event.EventValues;

class DeleteEventCallback extends ActionSubscriber {
    final DetailedEventActivity activity;
    final String itemId;
    final int eventId;

    DeleteEventCallback(DetailedEventActivity activity, String message, String itemId, int eventId) {
        super(message);
        this.activity = activity;
        this.itemId = itemId;
        this.eventId = eventId;
    }

    @Override
    public void onNext(Object o) {
        // The cast succeeds only for null or a Void, and onSuccess is reached only through this
        // path.
        this.onSuccess((Void) o);
    }

    public void onSuccess(final Void aVoid) {
        super.onNext(aVoid);
        ContentResolver contentResolver = DrabetroApp.getAppContext().getContentResolver();
        EventValues eventValues = new EventValues();
        eventValues.setStatus(3);
        eventValues.update(contentResolver,
                new EventQuery().whereNotificationIdIn(new String[]{itemId}));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ContentResolver contentResolver = DrabetroApp.getAppContext().getContentResolver();
        EventValues eventValues = new EventValues();
        eventValues.setStatus(1);
        eventValues.update(contentResolver,
                new EventQuery().whereNotificationIdIn(new String[]{itemId}));
        // The counter is keyed by eventId, not by the itemId used to select the rows, and it is
        // bumped only after the status has been written.
        PrefsStore.getInstance().incrementAltCount(eventId);
    }
}
