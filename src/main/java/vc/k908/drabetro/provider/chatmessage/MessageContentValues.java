package vc.k908.drabetro.provider.chatmessage;

import android.content.ContentResolver;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Create content values, that later can be inserted to message table
 * <pre>{@code
 * MessageContentValues values = new MessageContentValues();
 * values
 * .setMessageId(String)
 * .setText(String)
 * .setDate(long)
 * .setUserId(long)
 * .setThreadId(Long)
 * .setImageUrl(String)
 * .setType(int)
 * .setAdCity(String)
 * .setAdUserId(Long)
 * .setAdDate(Long)
 * .setAdId(Long)
 * .setAdImages(String)
 * .setAdName(String)
 * .setAdPrice(Integer)
 * .setAdLink(String)
 * .setLocalStatus(int)
 * ;
 * }</pre>
 */
@SuppressWarnings("unused")
public class MessageContentValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return MessageColumns.contentUri;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, MessageSelection where) {
        // A null selection sends null for both the where clause and its arguments, so the update
        // goes out with no filter. Returns the number of rows the provider reports as updated.
        return contentResolver.update(getContentUri(), build(), where == null ? null : where.getSelection(), where != null ? where.getSelectionArgs() : null);
    }

    /**
     * Sets the required column {@code message_id} to the given value.
     * Must not be null.
     */
    public MessageContentValues setMessageId(String value) {
        // message_id is the only column this class rejects null for, which keeps
        // MessageCursor.getMessageId from throwing on rows written through it.
        if (value == null) {
            throw new IllegalArgumentException("messageId must not be null");
        }
        // Index 1 is message_id. Every setter here depends on the order in
        // MessageColumns.projection.
        mContentValues.put(MessageColumns.projection[1], value);
        return this;
    }

    public MessageContentValues setText(String value) {
        mContentValues.put(MessageColumns.projection[2], value);
        return this;
    }

    /**
     * A primitive long means date cannot be set to null through this setter, which matches getDate
     * throwing on a null value.
     */
    public MessageContentValues setDate(long value) {
        mContentValues.put(MessageColumns.projection[3], value);
        return this;
    }

    public MessageContentValues setUserId(long value) {
        mContentValues.put(MessageColumns.projection[4], value);
        return this;
    }

    /**
     * A boxed Long, so null is accepted and stored as a null thread_id.
     */
    public MessageContentValues setThreadId(Long value) {
        mContentValues.put(MessageColumns.projection[5], value);
        return this;
    }

    public MessageContentValues setImageUrl(String value) {
        mContentValues.put(MessageColumns.projection[6], value);
        return this;
    }

    public MessageContentValues setType(int value) {
        mContentValues.put(MessageColumns.projection[7], value);
        return this;
    }

    public MessageContentValues setAdCity(String value) {
        mContentValues.put(MessageColumns.projection[8], value);
        return this;
    }

    public MessageContentValues setAdUserId(Long value) {
        mContentValues.put(MessageColumns.projection[9], value);
        return this;
    }

    public MessageContentValues setAdDate(Long value) {
        mContentValues.put(MessageColumns.projection[10], value);
        return this;
    }

    public MessageContentValues setAdId(Long value) {
        mContentValues.put(MessageColumns.projection[11], value);
        return this;
    }

    public MessageContentValues setAdImages(String value) {
        mContentValues.put(MessageColumns.projection[12], value);
        return this;
    }

    public MessageContentValues setAdName(String value) {
        mContentValues.put(MessageColumns.projection[13], value);
        return this;
    }

    /**
     * A boxed Integer, so a null price is stored and getAdPrice returns it as null.
     */
    public MessageContentValues setAdPrice(Integer value) {
        mContentValues.put(MessageColumns.projection[14], value);
        return this;
    }

    public MessageContentValues setAdLink(String value) {
        mContentValues.put(MessageColumns.projection[15], value);
        return this;
    }

    /**
     * A primitive int, so local_status cannot be set null here, which matches getLocalStatus
     * throwing on null.
     */
    public MessageContentValues setLocalStatus(int value) {
        mContentValues.put(MessageColumns.projection[16], value);
        return this;
    }
}
