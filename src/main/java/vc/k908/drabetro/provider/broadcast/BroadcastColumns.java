/*
 * Names the content URI and the column list for the broadcast table, which match the columns
 * DatabaseHelper creates.
 */
package vc.k908.drabetro.provider.broadcast;

import android.net.Uri;
import android.provider.BaseColumns;

public class BroadcastColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/broadcast");

    /**
     * A query using this projection returns its columns in this order.
     */
    public static final String[] PROJECTION = {
        _ID,
        "broadcast_id",
        "broadcast_name",
        "broadcast_image",
        "broadcast_type",
        "subscribers",
        "subscribers_count",
        "date",
        };

}
