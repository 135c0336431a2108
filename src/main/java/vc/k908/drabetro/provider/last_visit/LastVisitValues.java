/*
 * Collects a user id and a date for last_visit rows in the inherited mContentValues through
 * chained setters. Both setters take boxed Longs, so a null is stored as given.
 */
package vc.k908.drabetro.provider.last_visit;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * таблица хранящая время последнего посещения пользователя
 */
public class LastVisitValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return LastVisitColumns.CONTENT_URI;
    }


    public LastVisitValues setUserId(Long userId) {
        mContentValues.put(LastVisitColumns.USER_ID, userId);
        return this;
    }


    public LastVisitValues setDate(Long date) {
        mContentValues.put(LastVisitColumns.DATE, date);
        return this;
    }
}
