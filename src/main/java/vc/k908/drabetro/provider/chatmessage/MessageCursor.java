/*
 * Wraps a query cursor over the message table and reads the current row's columns by name, taking
 * each name from MessageColumns.projection by index. Getters for columns the model requires return
 * primitives or strings and throw NullPointerException when the stored value is null. The other
 * getters return nullable objects or strings unchecked.
 */
package vc.k908.drabetro.provider.chatmessage;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Creates message cursor
 * <pre>{@code
 * MessageCursor cursor = new MessageCursor(cursor)
 * }</pre>
 */
@SuppressWarnings("unused")
public class MessageCursor extends BaseCursor {
    public MessageCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * message_id is required, so a null value throws here rather than being returned; this matches
     * setMessageId, which refuses null.
     */
    public String getMessageId() {
        String value = getString(MessageColumns.projection[1]);
        if (value == null) {
            throw new NullPointerException("The value of 'message_id' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    public String getText() {
        return getString(MessageColumns.projection[2]);
    }

    public long getDate() {
        // Reading into a boxed Long lets a SQL NULL be caught before unboxing, because unboxing
        // null directly would throw a bare NullPointerException that does not name the column.
        Long value = getLong(MessageColumns.projection[3]);
        if (value == null) {
            throw new NullPointerException("The value of 'date' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    public long getUserId() {
        Long value = getLong(MessageColumns.projection[4]);
        if (value == null) {
            throw new NullPointerException("The value of 'user_id' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    public String getImageUrl() {
        return getString(MessageColumns.projection[6]);
    }

    public int getType() {
        Integer value = getInteger(MessageColumns.projection[7]);
        if (value == null) {
            throw new NullPointerException("The value of 'type' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }

    /**
     * The ad getters return the stored value unchecked, so callers must handle null; unboxing
     * getAdPrice into an int without a check would throw.
     */
    public Long getAdUserId() {
        return getLong(MessageColumns.projection[9]);
    }

    public Long getAdId() {
        return getLong(MessageColumns.projection[11]);
    }

    public String getAdImages() {
        return getString(MessageColumns.projection[12]);
    }

    public String getAdName() {
        return getString(MessageColumns.projection[13]);
    }

    public Integer getAdPrice() {
        return getInteger(MessageColumns.projection[14]);
    }

    /**
     * Treated as required, like type: a null stored value throws instead of being returned.
     */
    public int getLocalStatus() {
        Integer value = getInteger(MessageColumns.projection[16]);
        if (value == null) {
            throw new NullPointerException("The value of 'local_status' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }
}
