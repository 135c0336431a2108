/*
 * Wraps a favourites query result and reads the user columns of the current row by name. All three
 * getters return nullable types with no null check, so a missing user id, name or photo reaches
 * the caller as null.
 */
package vc.k908.drabetro.provider.favourites;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Избранное
 */
public class FavouritesCursor extends BaseCursor {
    public FavouritesCursor(Cursor cursor) {
        super(cursor);
    }

    public Long getUserId() {
        return getLong("user_id");
    }

    /**
     * "Название юзера"
     */
    public String getUserName() {
        return getString("user_name");
    }

    /**
     * "Фотка юзера"
     */
    public String getUserPhoto() {
        return getString("user_photo");
    }
}
