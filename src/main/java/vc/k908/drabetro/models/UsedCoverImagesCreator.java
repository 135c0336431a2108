/*
 * Rebuilds UsedCoverImages from a Parcel through its protected constructor and allocates typed
 * arrays for the Parcelable framework.
 */
package vc.k908.drabetro.models;

import android.os.Parcel;
import android.os.Parcelable;

final class UsedCoverImagesCreator implements Parcelable.Creator<UsedCoverImages> {
    @Override
    public UsedCoverImages createFromParcel(Parcel source) {
        return new UsedCoverImages(source);
    }

    @Override
    public UsedCoverImages[] newArray(int size) {
        return new UsedCoverImages[size];
    }
}
