/*
 * Filters broadcast_message rows by message_id. localId with several values matches any of them,
 * and a null array matches rows whose message_id is NULL.
 */
package vc.k908.drabetro.provider.broadcast;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * Selection for the broadcast_message table.
 */
public class BroadcastMessageSelection extends BaseSelection<BroadcastMessageSelection> {
    @Override
    protected Uri getContentUri() {
        return BroadcastContract.CONTENT_URI;
    }

    public BroadcastMessageSelection localId(String... value) {
        addEquals("message_id", value);
        return this;
    }
}
