/*
 * Typed reads of broadcast_message rows on top of BaseCursor. Each short getter forwards to its
 * longer twin, and the numeric columns return 0 where the stored value is NULL.
 */
package vc.k908.drabetro.provider.broadcast;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Rows of the broadcast_message table.
 */
public class BroadcastMessageCursor extends BaseCursor {

    public BroadcastMessageCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * The local id is the message_id column, the same column BroadcastMessageSelection.localId
     * filters on.
     */
    public String getLocalId() {
        return getString("message_id");
    }

    public String getText() {
        return getString("text");
    }

    public long getDate() {
        Long value = getLong("date");
        return value == null ? 0 : value;
    }

    public String getImageUrl() {
        return getString("image_url");
    }

    public String getImage() {
        return getImageUrl();
    }

    public int getMessageType() {
        Integer value = getInteger("type");
        return value == null ? 0 : value;
    }

    public int getType() {
        return getMessageType();
    }

    /**
     * local_status is the column BroadcastValuesBuilder.setStatus and setRead write.
     */
    public int getLocalStatus() {
        Integer value = getInteger("local_status");
        return value == null ? 0 : value;
    }

    public int getStatus() {
        return getLocalStatus();
    }
}
