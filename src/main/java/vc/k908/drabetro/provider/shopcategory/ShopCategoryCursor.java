/*
 * Wraps a cursor over shop_category and reads the category_id, name and filters columns of the
 * current row. Only filters is required, and its getter throws NullPointerException when the value
 * is stored as null.
 */
package vc.k908.drabetro.provider.shopcategory;

import android.database.Cursor;

import vc.k908.drabetro.provider.base.BaseCursor;

/**
 * Creates shop_category cursor
 * <pre>{@code
 * ShopCategoryCursor cursor = new ShopCategoryCursor(cursor)
 * }</pre>
 */
@SuppressWarnings("unused")
public class ShopCategoryCursor extends BaseCursor {
    public ShopCategoryCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Returns a boxed Integer, so a row without a category_id yields null.
     */
    public Integer getCategoryId() {
        return getInteger(ShopCategoryColumns.projection[1]);
    }

    public String getName() {
        return getString(ShopCategoryColumns.projection[2]);
    }

    public String getFilters() {
        String value = getString(ShopCategoryColumns.projection[5]);
        if (value == null) {
            throw new NullPointerException("The value of 'filters' in the database was null, which is not allowed according to the model definition");
        }
        return value;
    }
}
