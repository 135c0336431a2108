/*
 * Wraps a query result over favourite_used and reads each column of the current row by name
 * through BaseCursor's typed getters. Columns the model marks as required are unboxed to
 * primitives after a null check that throws NullPointerException. Optional columns are returned
 * boxed, so a null passes through to the caller.
 */
package vc.k908.drabetro.provider.favourite_used;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * товар из избранного
 */
public class FavouriteUsedCursor extends BaseCursor {
    public FavouriteUsedCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * id
     * Cannot be {@code null}.
     */
    public long getUsedId() {
        // A null Long would already fail when the return unboxes it. The explicit check replaces
        // that failure with a message naming the column.
        Long res = getLong("used_id");
        if (res == null)
            throw new NullPointerException("The value of 'used_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * "Название"
     */
    public String getTitle() {
        return getString("title");
    }

    /**
     * "Цена"
     */
    public Integer getPrice() {
        return getInteger("price");
    }

    /**
     * "Избранное"
     * Cannot be {@code null}.
     */
    public boolean isFavourite() {
        // The flag follows the same pattern: a null Boolean throws rather than being read as
        // false.
        Boolean res = getBoolean("is_favourite");
        if (res == null)
            throw new NullPointerException("The value of 'is_favourite' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Cannot be {@code null}.
     */
    public long getUserId() {
        // user_id is required like used_id, so a null here also throws instead of returning 0.
        Long res = getLong("user_id");
        if (res == null)
            throw new NullPointerException("The value of 'user_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * "Дата избранного"
     */
    public Long getFavouriteDate() {
        // Left boxed, so a row with no favourite date yields null rather than 0.
        return getLong("favourite_date");
    }

    /**
     * "url изображения"
     */
    public String getImageUrl() {
        return getString("image_url");
    }

    /**
     * "ширина изображения"
     */
    public Integer getImageWidth() {
        // Width, height and color are boxed Integers, so callers must handle null before doing
        // arithmetic with them.
        return getInteger("image_width");
    }

    /**
     * "высота изображения"
     */
    public Integer getImageHeight() {
        return getInteger("image_height");
    }

    /**
     * "цвет изображения"
     */
    public Integer getColor() {
        return getInteger("color");
    }

    /**
     * "Акции"
     */
    public String getPromotion() {
        return getString("promotion");
    }
}
