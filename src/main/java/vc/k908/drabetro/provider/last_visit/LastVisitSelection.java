/*
 * Builds a filter on last_visit by user id and runs it through a ContentResolver supplied by the
 * caller. The result is wrapped in LastVisitCursor, or null is returned when the resolver gives no
 * cursor.
 */
package vc.k908.drabetro.provider.last_visit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * таблица хранящая время последнего посещения пользователя
 */
public class LastVisitSelection extends BaseSelection<LastVisitSelection> {
    @Override
    protected Uri getContentUri() {
        return LastVisitColumns.CONTENT_URI;
    }

    public LastVisitCursor query(ContentResolver contentResolver, String[] projection) {
        Cursor cursor = contentResolver.query(getQueryUri(), projection, getSelection(), getSelectionArgs(), getSortOrder());
        if (cursor == null) return null;
        return new LastVisitCursor(cursor);
    }

    public LastVisitCursor queryAll(ContentResolver contentResolver) {
        return query(contentResolver, null);
    }

    public LastVisitSelection whereUserId(Long... userId) {
        // Long varargs already arrive as a Long array, so they go to addEquals as is, without the
        // toObjectArray step used for primitive long parameters. Because the values are boxed,
        // null elements can also be passed.
        addEquals("user_id", userId);
        return this;
    }
}
