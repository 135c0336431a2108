/*
 * Creator for the nested ItemPhoto.Color type, unparceling single values through its Parcel
 * constructor and allocating ItemPhoto.Color arrays for newArray.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link ItemPhoto.Color}
 */
@SuppressWarnings("unused")
final class ItemPhotoColorCreator implements Parcelable.Creator<ItemPhoto.Color> {

    @Override
    public ItemPhoto.Color createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ItemPhoto.Color[] newArray(int size) {
        return allocateArray(size);
    }

    public ItemPhoto.Color readFromParcel(Parcel source) {
        return new ItemPhoto.Color(source);
    }

    public ItemPhoto.Color[] allocateArray(int size) {
        // Returned slots are null until the caller stores unparceled colors in them.
        return new ItemPhoto.Color[size];
    }
}
