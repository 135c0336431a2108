/*
 * Restores Reward objects from parcels and builds Reward arrays; the Parcelable.Creator overrides
 * just forward to readFromParcel and allocateArray.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link Reward}
 */
@SuppressWarnings("unused")
final class RewardCreator implements Parcelable.Creator<Reward> {

    @Override
    public Reward createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Reward[] newArray(int size) {
        return allocateArray(size);
    }

    public Reward readFromParcel(Parcel source) {
        // Decoding order is defined inside Reward's Parcel constructor.
        return new Reward(source);
    }

    public Reward[] allocateArray(int size) {
        return new Reward[size];
    }
}
