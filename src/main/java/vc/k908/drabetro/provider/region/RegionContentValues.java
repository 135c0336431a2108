package vc.k908.drabetro.provider.region;

import android.net.Uri;

import vc.k908.drabetro.provider.base.BaseContentValues;

/**
 * Create content values, that later can be inserted to region table
 * <pre>{@code
 * RegionContentValues values = new RegionContentValues();
 * values
 * .setTitle(String)
 * .setRegionId(int)
 * ;
 * }</pre>
 */
@SuppressWarnings("unused")
public class RegionContentValues extends BaseContentValues {
    @Override
    public Uri getContentUri() {
        return RegionColumns.contentUri;
    }

    public RegionContentValues setTitle(String value) {
        // title is required. RegionCursor.getTitle throws if a stored row has it null.
        if (value == null) {
            throw new IllegalArgumentException("title must not be null");
        }
        mContentValues.put(RegionColumns.projection[1], value);
        return this;
    }

    /**
     * A primitive int, so regionId cannot be set to null through this setter.
     */
    public RegionContentValues setRegionId(int value) {
        mContentValues.put(RegionColumns.projection[2], value);
        return this;
    }
}
