/*
 * Supplies Parcelable.Creator behavior for ApiUser, routing each interface call through a public
 * helper that does the actual work.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link ApiUser}
 */
@SuppressWarnings("unused")
final class ApiUserCreator implements Parcelable.Creator<ApiUser> {

    @Override
    public ApiUser createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ApiUser[] newArray(int size) {
        return allocateArray(size);
    }

    public ApiUser readFromParcel(Parcel source) {
        // Field reading happens inside ApiUser's Parcel constructor.
        return new ApiUser(source);
    }

    public ApiUser[] allocateArray(int size) {
        return new ApiUser[size];
    }
}
