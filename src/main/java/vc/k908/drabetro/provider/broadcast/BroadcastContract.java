/*
 * Names the broadcast_message table's content URI and its columns. PROJECTION lists _ID from
 * BaseColumns followed by the table's own columns, for use as a query projection.
 */
package vc.k908.drabetro.provider.broadcast;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Messages of a broadcast, the broadcast_message table.
 */
public class BroadcastContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/broadcast_message");

    public static final String[] PROJECTION = {
        _ID,
        "message_id",
        "text",
        "date",
        "user_id",
        "broadcast_id",
        "image_url",
        "type",
        "ad_city",
        "ad_date",
        "ad_id",
        "ad_images",
        "ad_name",
        "ad_price",
        "ad_link",
        "local_status",
        };
}
