/*
 * Wraps a last_visit query result. getDate returns getLong's Long unchecked, so it may be null.
 */
package vc.k908.drabetro.provider.last_visit;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * таблица хранящая время последнего посещения пользователя
 */
public class LastVisitCursor extends BaseCursor {
    public LastVisitCursor(Cursor cursor) {
        super(cursor);
    }


    public Long getDate() {
        return getLong("date");
    }
}
