/*
 * Recreates ItemPhoto objects from a Parcel and allocates ItemPhoto arrays, each
 * Parcelable.Creator method delegating to a same-purpose public helper.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link ItemPhoto}
 */
@SuppressWarnings("unused")
final class ItemPhotoCreator implements Parcelable.Creator<ItemPhoto> {

    @Override
    public ItemPhoto createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ItemPhoto[] newArray(int size) {
        return allocateArray(size);
    }

    public ItemPhoto readFromParcel(Parcel source) {
        // Parcel decoding is owned by ItemPhoto's constructor.
        return new ItemPhoto(source);
    }

    public ItemPhoto[] allocateArray(int size) {
        return new ItemPhoto[size];
    }
}
