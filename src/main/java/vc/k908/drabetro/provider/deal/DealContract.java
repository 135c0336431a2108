/*
 * Holds the deal table's content URI and its full column list, including the _id key from
 * BaseColumns, which deal queries can pass as a projection.
 */
package vc.k908.drabetro.provider.deal;

import android.net.Uri;
import android.provider.BaseColumns;

public class DealContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/deal");
    public static final String[] PROJECTION = {"_id", "notification_id", "notification_type", "date", "package_name", "ttn", "service", "city_from", "city_to", "deal_status", "buyer_id", "seller_id", "is_read", "seller_feedback", "seller_feedback_status", "buyer_feedback", "buyer_feedback_status", "timepoint_sent", "timepoint_delivered", "timepoint_received"};
}
