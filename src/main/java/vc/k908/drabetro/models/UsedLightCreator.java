/*
 * Rebuilds UsedLight objects from a Parcel through the protected constructor and allocates typed
 * arrays for the Parcelable framework.
 */
package vc.k908.drabetro.models;

import android.os.Parcel;
import android.os.Parcelable;

final class UsedLightCreator implements Parcelable.Creator<UsedLight> {
    @Override
    public UsedLight createFromParcel(Parcel source) {
        return new UsedLight(source);
    }

    @Override
    public UsedLight[] newArray(int size) {
        return new UsedLight[size];
    }
}
