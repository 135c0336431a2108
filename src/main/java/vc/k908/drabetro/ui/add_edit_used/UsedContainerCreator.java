/*
 * Rebuilds UsedContainer objects from a Parcel through UsedContainer's Parcel constructor, and
 * allocates typed arrays for Parcelable unmarshalling.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.os.Parcel;
import android.os.Parcelable;

final class UsedContainerCreator implements Parcelable.Creator<UsedContainer> {
    UsedContainerCreator() {
    }

    @Override
    public UsedContainer createFromParcel(Parcel in) {
        return new UsedContainer(in);
    }

    @Override
    public UsedContainer[] newArray(int size) {
        // The array's slots all start as null.
        return new UsedContainer[size];
    }
}
