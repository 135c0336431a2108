/*
 * Unparcels ItemPhoto.Size values for Android: createFromParcel calls readFromParcel, which
 * invokes the nested type's Parcel constructor, and newArray calls allocateArray.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link ItemPhoto.Size}
 */
@SuppressWarnings("unused")
final class ItemPhotoSizeCreator implements Parcelable.Creator<ItemPhoto.Size> {

    @Override
    public ItemPhoto.Size createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ItemPhoto.Size[] newArray(int size) {
        return allocateArray(size);
    }

    public ItemPhoto.Size readFromParcel(Parcel source) {
        return new ItemPhoto.Size(source);
    }

    public ItemPhoto.Size[] allocateArray(int size) {
        // The array holds no values yet: each element starts null.
        return new ItemPhoto.Size[size];
    }
}
