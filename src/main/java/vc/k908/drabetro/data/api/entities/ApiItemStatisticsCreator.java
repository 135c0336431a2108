/*
 * Lets Android unparcel ApiItem.Statistics values: createFromParcel and newArray forward to
 * readFromParcel and allocateArray, which call the nested type's Parcel constructor or allocate a
 * typed array.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link ApiItem.Statistics}
 */
@SuppressWarnings("unused")
final class ApiItemStatisticsCreator implements Parcelable.Creator<ApiItem.Statistics> {

    @Override
    public ApiItem.Statistics createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public ApiItem.Statistics[] newArray(int size) {
        return allocateArray(size);
    }

    public ApiItem.Statistics readFromParcel(Parcel source) {
        return new ApiItem.Statistics(source);
    }

    public ApiItem.Statistics[] allocateArray(int size) {
        // Elements start null; callers fill them.
        return new ApiItem.Statistics[size];
    }

}
