/*
 * Fills one broadcast_message row for insert through BaseContentValues. Every setter writes one
 * column into the shared ContentValues and returns this for chaining, and each put method or
 * setRead forwards to a setter, so both names write the same column. Calling a setter twice keeps
 * the last value.
 */
package vc.k908.drabetro.provider.broadcast;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Values of one broadcast_message row.
 */
public class BroadcastValuesBuilder extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return BroadcastContract.CONTENT_URI;
    }

    public BroadcastValuesBuilder setMessageId(String value) {
        mContentValues.put("message_id", value);
        return this;
    }

    /**
     * The local id is stored in message_id, the column BroadcastMessageSelection.localId matches.
     */
    public BroadcastValuesBuilder putLocalId(String value) {
        return setMessageId(value);
    }

    public BroadcastValuesBuilder setText(String value) {
        mContentValues.put("text", value);
        return this;
    }

    public BroadcastValuesBuilder putText(String value) {
        return setText(value);
    }

    public BroadcastValuesBuilder setDate(long value) {
        mContentValues.put("date", value);
        return this;
    }

    public BroadcastValuesBuilder putDate(long value) {
        return setDate(value);
    }

    public BroadcastValuesBuilder setBroadcastId(String value) {
        mContentValues.put("broadcast_id", value);
        return this;
    }

    public BroadcastValuesBuilder putBroadcastId(String value) {
        return setBroadcastId(value);
    }

    /**
     * Writes image_url, the column BroadcastMessageCursor.getImageUrl and getImage read back.
     */
    public BroadcastValuesBuilder setLink(String value) {
        mContentValues.put("image_url", value);
        return this;
    }

    public BroadcastValuesBuilder putImage(String value) {
        return setLink(value);
    }

    public BroadcastValuesBuilder setMessageType(int value) {
        mContentValues.put("type", value);
        return this;
    }

    public BroadcastValuesBuilder putType(int value) {
        return setMessageType(value);
    }

    /**
     * A null value stores SQL NULL in local_status, which BroadcastMessageCursor.getLocalStatus
     * then reads as 0.
     */
    public BroadcastValuesBuilder setStatus(Integer value) {
        mContentValues.put("local_status", value);
        return this;
    }

    public BroadcastValuesBuilder putStatus(Integer value) {
        return setStatus(value);
    }

    /**
     * Writes local_status as well, so setRead and setStatus overwrite each other.
     */
    public BroadcastValuesBuilder setRead(int value) {
        return setStatus(value);
    }
}
