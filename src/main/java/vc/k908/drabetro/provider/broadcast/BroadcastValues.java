/*
 * Collects column values for one broadcast row in the ContentValues held by BaseContentValues.
 * Each setter puts one column and returns this so calls can be chained. update sends the collected
 * values to the content resolver at the broadcast URI.
 */
package vc.k908.drabetro.provider.broadcast;

import android.content.ContentResolver;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Represent broadcast table
 */
public class BroadcastValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return BroadcastColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where            The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, BroadcastSelection where) {
        // A null where passes a null selection and null arguments, which makes the resolver update
        // every row of the table.
        return contentResolver.update(getContentUri(), build(), where == null ? null : where.getSelection(), where == null ? null : where.getSelectionArgs());
    }

    public BroadcastValues setBroadcastId(String broadcastId) {
        // put replaces any earlier value under the same key, so calling a setter twice keeps only
        // the last value.
        mContentValues.put("broadcast_id", broadcastId);
        return this;
    }

    public BroadcastValues setBroadcastName(String broadcastName) {
        mContentValues.put("broadcast_name", broadcastName);
        return this;
    }

    public BroadcastValues setBroadcastImage(String broadcastImage) {
        mContentValues.put("broadcast_image", broadcastImage);
        return this;
    }

    public BroadcastValues setBroadcastType(String broadcastType) {
        mContentValues.put("broadcast_type", broadcastType);
        return this;
    }


    public BroadcastValues setSubscribers(String subscribers) {
        mContentValues.put("subscribers", subscribers);
        return this;
    }

    public BroadcastValues setSubscribersCount(Integer subscribersCount) {
        mContentValues.put("subscribers_count", subscribersCount);
        return this;
    }

    /**
     * The date is stored as a Long; passing null puts an explicit null into the column.
     */
    public BroadcastValues setDate(Long date) {
        mContentValues.put("date", date);
        return this;
    }
}
