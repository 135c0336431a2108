/*
 * Declares the content URI and column names for the last_visit table, whose rows pair a user id
 * with a date. PROJECTION gives _ID, USER_ID and DATE in that order.
 */
package vc.k908.drabetro.provider.last_visit;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * таблица хранящая время последнего посещения пользователя
 */
public class LastVisitColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/last_visit");

    public static final String USER_ID = "user_id";
    public static final String DATE = "date";

    public static final String[] PROJECTION = { // для last_visit
            _ID ,
            USER_ID ,
            DATE };
}
