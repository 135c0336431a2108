/*
 * Unparceling support for the nested Reward.RewardPhoto type: single values come from its Parcel
 * constructor and arrays from allocateArray, both reached through the standard Parcelable.Creator
 * methods.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link Reward.RewardPhoto}
 */
@SuppressWarnings("unused")
final class RewardPhotoCreator implements Parcelable.Creator<Reward.RewardPhoto> {

    @Override
    public Reward.RewardPhoto createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Reward.RewardPhoto[] newArray(int size) {
        return allocateArray(size);
    }

    public Reward.RewardPhoto readFromParcel(Parcel source) {
        return new Reward.RewardPhoto(source);
    }

    public Reward.RewardPhoto[] allocateArray(int size) {
        // Elements are null until filled by the caller.
        return new Reward.RewardPhoto[size];
    }
}
