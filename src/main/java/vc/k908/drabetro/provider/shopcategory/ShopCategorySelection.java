package vc.k908.drabetro.provider.shopcategory;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseSelection;

/**
 * Selection for the {@code shop_category} table.
 */
@SuppressWarnings("unused")
public class ShopCategorySelection extends BaseSelection<ShopCategorySelection> {
    @Override
    protected Uri getContentUri() {
        return ShopCategoryColumns.contentUri;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, in which case <b>do not</b> use the getters.
     * @return A {@code ShopCategoryCursor} object, which is positioned before the first entry. Note that {@code null} will be returned if the underlying content provider returns {@code null}, or if it crashes.
     */
    public ShopCategoryCursor query(ContentResolver contentResolver, String[] projection) {
        // The where clause, its arguments and the order come from what was set on this object
        // before the call.
        Cursor cursor = contentResolver.query(getQueryUri(),
                projection,
                getSelection(),
                getSelectionArgs(),
                getSortOrder());
        // Null from the resolver is returned as is, so callers must check it.
        if (cursor == null) {
            return null;
        }
        return new ShopCategoryCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection. Equivalent to {@code query(contentResolver, null)}.
     *
     * @see #query(ContentResolver, String[])
     */
    public ShopCategoryCursor queryAll(ContentResolver contentResolver) {
        return query(contentResolver, null);
    }

    /**
     * Matches rows holding any of the given category ids.
     */
    public ShopCategorySelection whereCategoryId(Integer... value) {
        addEquals(ShopCategoryColumns.projection[1], value);
        return this;
    }

    /**
     * Matches rows whose parent_id equals any of the given ids, which lists the children of those
     * categories.
     */
    public ShopCategorySelection whereParentId(Integer... value) {
        addEquals(ShopCategoryColumns.projection[3], value);
        return this;
    }
}
