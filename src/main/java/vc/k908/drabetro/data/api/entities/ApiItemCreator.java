/*
 * Rebuilds ApiItem objects and arrays of them from a Parcel for Android's Parcelable mechanism,
 * with both interface methods delegating to public helpers.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link ApiItem}
 */
@SuppressWarnings("unused")
final class ApiItemCreator implements Parcelable.Creator<ApiItem> {

    @Override
    public ApiItem createFromParcel(Parcel source) {
        // Reading is left entirely to ApiItem's Parcel constructor.
        return readFromParcel(source);
    }

    @Override
    public ApiItem[] newArray(int size) {
        return allocateArray(size);
    }

    public ApiItem readFromParcel(Parcel source) {
        return new ApiItem(source);
    }

    public ApiItem[] allocateArray(int size) {
        return new ApiItem[size];
    }
}
