/*
 * Column names and content URI for the thread table, shared by ThreadCursor for reading,
 * ThreadSelection for filtering and ThreadUpdateBuilder for writing.
 */
package vc.k908.drabetro.provider.thread;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Chats with users
 */
public class ThreadColumns implements BaseColumns {
    /**
     * ThreadSelection queries and ThreadUpdateBuilder updates both target this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/thread");

    public static final String THREAD_ID = "thread_id";

    public static final String MESSAGE = "message";

    public static final String MESSAGE_TYPE = "message_type";

    public static final String USER_ID = "user_id";

    public static final String USER_PHOTO = "user_photo";

    public static final String USER_CITY = "user_city";

    public static final String USER_NAME = "user_name";

    public static final String DATE = "date";

    public static final String STATUS = "status";

    /** needs to refresh information about the user */
    public static final String IS_NEED_REFETCH = "is_need_refetch";

    /**
     * Lists all eleven columns, _ID first; passing it to a query requests every column. Being a
     * public array, a change made by any caller is seen by every other user of it.
     */
    public static final String[] PROJECTION = {
            _ID,
            THREAD_ID,
            MESSAGE,
            MESSAGE_TYPE,
            USER_ID,
            USER_PHOTO,
            USER_CITY,
            USER_NAME,
            DATE,
            STATUS,
            IS_NEED_REFETCH,
    };
}
