/*
 * Holds the event table's content URI and its column list, including the _id key from BaseColumns,
 * for use as a query projection.
 */
package vc.k908.drabetro.provider.event;

import android.net.Uri;
import android.provider.BaseColumns;

public class EventContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/event");
    public static final String[] PROJECTION = {"_id", "notification_id", "title", "subtitle", "second_subtitle", "type", "date", "status", "is_need_action", "external_id", "link", "icon", "user_id", "favourites_name", "favourites_price", "favourites_link"};
}
