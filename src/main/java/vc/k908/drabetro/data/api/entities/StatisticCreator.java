/*
 * Backs Statistic.CREATOR: createFromParcel reaches Statistic's protected Parcel constructor
 * through readFromParcel, and newArray allocates Statistic arrays through allocateArray.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link Statistic}
 */
@SuppressWarnings("unused")
final class StatisticCreator implements Parcelable.Creator<Statistic> {

    @Override
    public Statistic createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Statistic[] newArray(int size) {
        return allocateArray(size);
    }

    public Statistic readFromParcel(Parcel source) {
        // The constructor reads the two maps in the same order writeToParcel writes them.
        return new Statistic(source);
    }

    public Statistic[] allocateArray(int size) {
        return new Statistic[size];
    }
}
