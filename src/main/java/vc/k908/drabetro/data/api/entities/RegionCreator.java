/*
 * Parcelable creator logic for Region, where both interface methods forward to public helpers that
 * call Region's Parcel constructor or allocate a Region array.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link Region}
 */
@SuppressWarnings("unused")
final class RegionCreator implements Parcelable.Creator<Region> {

    @Override
    public Region createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Region[] newArray(int size) {
        return allocateArray(size);
    }

    public Region readFromParcel(Parcel source) {
        // No reading happens here first.
        return new Region(source);
    }

    public Region[] allocateArray(int size) {
        return new Region[size];
    }
}
