/*
 * Builds a WHERE clause for queries on the broadcast table. whereBroadcastId adds an equality test
 * on broadcast_id for the given values and returns this so calls can be chained.
 */
package vc.k908.drabetro.provider.broadcast;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * Information about broadcasts
 */
public class BroadcastSelection extends BaseSelection<BroadcastSelection> {
    @Override
    protected Uri getContentUri() {
        return BroadcastColumns.CONTENT_URI;
    }
    public BroadcastSelection whereBroadcastId(String... value) {
        addEquals("broadcast_id", value);
        return this;
    }

}
