/*
 * Turns parcels back into CatalogCategory instances and sizes CatalogCategory arrays during
 * unparceling; the overridden methods only forward to readFromParcel and allocateArray.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link CatalogCategory}
 */
@SuppressWarnings("unused")
final class CatalogCategoryCreator implements Parcelable.Creator<CatalogCategory> {

    @Override
    public CatalogCategory createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CatalogCategory[] newArray(int size) {
        return allocateArray(size);
    }

    public CatalogCategory readFromParcel(Parcel source) {
        // Nothing is read here, so CatalogCategory's constructor starts at the parcel's current
        // position.
        return new CatalogCategory(source);
    }

    public CatalogCategory[] allocateArray(int size) {
        return new CatalogCategory[size];
    }
}
