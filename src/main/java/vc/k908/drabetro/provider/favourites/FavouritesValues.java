package vc.k908.drabetro.provider.favourites;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Chained builder for favourites rows. Each setter puts one column into the inherited values map
 * and returns this.
 */
public class FavouritesValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return FavouritesColumns.CONTENT_URI;
    }

    public FavouritesValues setNotificationId(String notificationId) {
        values.put(FavouritesColumns.NOTIFICATION_ID, notificationId);
        return this;
    }

    /**
     * Boxed Boolean, Long and String parameters accept null, which is stored as an explicit null
     * for that column rather than left out.
     */
    public FavouritesValues setRead(Boolean read) {
        values.put(FavouritesColumns.IS_READ, read);
        return this;
    }

    public FavouritesValues setGoodId(String goodId) {
        values.put(FavouritesColumns.GOOD_ID, goodId);
        return this;
    }

    public FavouritesValues setDate(Long date) {
        values.put(FavouritesColumns.DATE, date);
        return this;
    }

    public FavouritesValues setCity(String city) {
        values.put(FavouritesColumns.CITY, city);
        return this;
    }

    public FavouritesValues setUserId(Long userId) {
        values.put(FavouritesColumns.USER_ID, userId);
        return this;
    }

    public FavouritesValues setUserName(String userName) {
        values.put(FavouritesColumns.USER_NAME, userName);
        return this;
    }

    public FavouritesValues setUserPhoto(String userPhoto) {
        values.put(FavouritesColumns.USER_PHOTO, userPhoto);
        return this;
    }
}
