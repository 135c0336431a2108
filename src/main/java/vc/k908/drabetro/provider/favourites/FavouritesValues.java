/*
 * Collects values for favourites rows through chained setters, each putting one column into the
 * inherited mContentValues and returning this. Every setter takes a boxed or String parameter, so
 * a null is stored as given. getContentUri points these values at FavouritesColumns.CONTENT_URI.
 */
package vc.k908.drabetro.provider.favourites;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

public class FavouritesValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return FavouritesColumns.CONTENT_URI;
    }

    public FavouritesValues setNotificationId(String notificationId) {
        mContentValues.put(FavouritesColumns.NOTIFICATION_ID, notificationId);
        return this;
    }

    public FavouritesValues setRead(Boolean read) {
        // The Boolean is stored as a Boolean in ContentValues, with no conversion to a number
        // here.
        mContentValues.put(FavouritesColumns.IS_READ, read);
        return this;
    }

    public FavouritesValues setGoodId(String goodId) {
        mContentValues.put(FavouritesColumns.GOOD_ID, goodId);
        return this;
    }

    /**
     * date is stored as the given Long without any unit conversion, so writers and readers of this
     * column must agree on its unit.
     */
    public FavouritesValues setDate(Long date) {
        mContentValues.put(FavouritesColumns.DATE, date);
        return this;
    }

    public FavouritesValues setCity(String city) {
        mContentValues.put(FavouritesColumns.CITY, city);
        return this;
    }

    public FavouritesValues setUserId(Long userId) {
        mContentValues.put(FavouritesColumns.USER_ID, userId);
        return this;
    }

    public FavouritesValues setUserName(String userName) {
        mContentValues.put(FavouritesColumns.USER_NAME, userName);
        return this;
    }

    public FavouritesValues setUserPhoto(String userPhoto) {
        mContentValues.put(FavouritesColumns.USER_PHOTO, userPhoto);
        return this;
    }
}
