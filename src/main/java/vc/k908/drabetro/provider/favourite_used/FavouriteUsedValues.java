/*
 * Collects column values for favourite_used rows in the inherited mContentValues through chained
 * setters. update then applies them, sending build()'s result together with the selection and
 * arguments of an optional FavouriteUsedSelection. Setters only store values, so nothing reaches
 * the provider until update is called. Calling a setter twice for the same column keeps the last
 * value, because ContentValues.put replaces the key.
 */
package vc.k908.drabetro.provider.favourite_used;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * товар из избранного
 */
public class FavouriteUsedValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return FavouriteUsedColumns.CONTENT_URI;
    }

    public int update(ContentResolver contentResolver, FavouriteUsedSelection where) {
        // A null where sends null for both selection and arguments, so no condition from this
        // class restricts the rows. The returned int is the count the resolver reports as updated.
        return contentResolver.update(getContentUri(), build(), where == null ? null : where.getSelection(), where != null ? where.getSelectionArgs() : null);
    }

    public int update(Context context, FavouriteUsedSelection where) {
        // Same as the ContentResolver overload, but fetches the resolver from the context first.
        return context.getContentResolver().update(getContentUri(), build(), where == null ? null : where.getSelection(), where != null ? where.getSelectionArgs() : null);
    }

    public FavouriteUsedValues setUsedId(long used_id) {
        // The primitive parameters (used_id, is_favourite and user_id) cannot carry null, matching
        // the columns FavouriteUsedCursor treats as required.
        mContentValues.put(FavouriteUsedColumns.USED_ID, used_id);
        return this;
    }

    public FavouriteUsedValues setTitle(String title) {
        mContentValues.put(FavouriteUsedColumns.TITLE, title);
        return this;
    }

    public FavouriteUsedValues setPrice(Integer price) {
        // The boxed parameters from here on accept null and store it unchanged for the column.
        mContentValues.put(FavouriteUsedColumns.PRICE, price);
        return this;
    }

    public FavouriteUsedValues setFavourite(boolean is_favourite) {
        mContentValues.put(FavouriteUsedColumns.IS_FAVOURITE, is_favourite);
        return this;
    }

    public FavouriteUsedValues setUserId(long user_id) {
        mContentValues.put(FavouriteUsedColumns.USER_ID, user_id);
        return this;
    }

    public FavouriteUsedValues setFavouriteDate(Long date_favourite) {
        mContentValues.put(FavouriteUsedColumns.FAVOURITE_DATE, date_favourite);
        return this;
    }

    public FavouriteUsedValues setImageUrl(String image_url) {
        mContentValues.put(FavouriteUsedColumns.IMAGE_URL, image_url);
        return this;
    }

    public FavouriteUsedValues setImageWidth(Integer image_width) {
        mContentValues.put(FavouriteUsedColumns.IMAGE_WIDTH, image_width);
        return this;
    }

    public FavouriteUsedValues setImageHeight(Integer image_height) {
        mContentValues.put(FavouriteUsedColumns.IMAGE_HEIGHT, image_height);
        return this;
    }

    public FavouriteUsedValues setColor(Integer color) {
        mContentValues.put(FavouriteUsedColumns.COLOR, color);
        return this;
    }

    public FavouriteUsedValues setPromotion(String promotion) {
        mContentValues.put(FavouriteUsedColumns.PROMOTION, promotion);
        return this;
    }
}
