/*
 * Builds column values for the shop_category table. Each setter puts a value into the inherited
 * mContentValues under a name from ShopCategoryColumns.projection and returns this for chaining.
 * Only filters is required: setFilters throws IllegalArgumentException on null, while the integer
 * and name setters store whatever is passed, null included.
 */
package vc.k908.drabetro.provider.shopcategory;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Create content values, that later can be inserted to shop_category table
 * <pre>{@code
 * ShopCategoryContentValues values = new ShopCategoryContentValues();
 * values
 * .setCategoryId(Integer)
 * .setName(String)
 * .setParentId(Integer)
 * .setLevel(Integer)
 * .setFilters(String)
 * ;
 * }</pre>
 */
@SuppressWarnings("unused")
public class ShopCategoryContentValues extends BaseContentValues {
    /**
     * Routes the built values to the shop_category content URI.
     */
    @Override
    public Uri getContentUri() {
        return ShopCategoryColumns.contentUri;
    }

    public ShopCategoryContentValues setCategoryId(Integer value) {
        mContentValues.put(ShopCategoryColumns.projection[1], value);
        return this;
    }

    public ShopCategoryContentValues setName(String value) {
        mContentValues.put(ShopCategoryColumns.projection[2], value);
        return this;
    }

    public ShopCategoryContentValues setParentId(Integer value) {
        mContentValues.put(ShopCategoryColumns.projection[3], value);
        return this;
    }

    public ShopCategoryContentValues setLevel(Integer value) {
        mContentValues.put(ShopCategoryColumns.projection[4], value);
        return this;
    }

    /**
     * Rejecting null here matches ShopCategoryCursor.getFilters, which throws if it reads a null
     * filters value.
     */
    public ShopCategoryContentValues setFilters(String value) {
        if (value == null) {
            throw new IllegalArgumentException("filters must not be null");
        }
        mContentValues.put(ShopCategoryColumns.projection[5], value);
        return this;
    }
}
