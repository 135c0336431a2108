/*
 * Supplies the message table's content URI and column names to the sibling value, cursor and
 * selection classes.
 */
package vc.k908.drabetro.provider.chatmessage;

import android.net.Uri;
import android.provider.BaseColumns;

public class MessageColumns implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://vc.k908.drabetro/message");

    /**
     * Other classes read these names by index, so inserting or reordering entries changes which
     * column each index names.
     */
    public static final String[] projection = new String[]{
            "_id", "message_id", "text", "date", "user_id", "thread_id", "image_url", "type", "ad_city", "ad_user_id", "ad_date", "ad_id", "ad_images", "ad_name", "ad_price", "ad_link", "local_status"
    };
}
