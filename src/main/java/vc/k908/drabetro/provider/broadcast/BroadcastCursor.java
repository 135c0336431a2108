/*
 * Wraps a Cursor over broadcast rows and reads broadcast columns by name through BaseCursor's
 * typed getters, with subscribers_count read as a boxed Integer.
 */
package vc.k908.drabetro.provider.broadcast;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Information about broadcasts
 */
public class BroadcastCursor extends BaseCursor {

    public BroadcastCursor(Cursor cursor) {
        super(cursor);
    }

    public String getBroadcastId() {
        return getString("broadcast_id");
    }

    public String getBroadcastName() {
        return getString("broadcast_name");
    }

    public String getBroadcastImage() {
        return getString("broadcast_image");
    }

    public String getBroadcastType() {
        return getString("broadcast_type");
    }

    public String getSubscribers() {
        return getString("subscribers");
    }

    public Integer getSubscribersCount() {
        return getInteger("subscribers_count");
    }

}
