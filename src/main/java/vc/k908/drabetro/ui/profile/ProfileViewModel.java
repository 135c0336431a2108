/*
 * Parcelable holder for the profile screen data: the user, their rewards and their items. Fields
 * are written to and read from the parcel in the same fixed order.
 */
package vc.k908.drabetro.ui.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;

public class ProfileViewModel implements Parcelable {

    public ApiUser profile;
    public ArrayList<Reward> rewards;
    /**
     * The constructor leaves items null; it is set only by assignment or by reading a parcel.
     */
    public ArrayList<ApiItem> items;

    public ProfileViewModel(ApiUser profile, ArrayList<Reward> rewards) {
        this.profile = profile;
        this.rewards = rewards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Profile, rewards and items must be written in the order the Parcel constructor reads
        // them; swapping any two would misread the data.
        dest.writeParcelable(this.profile, 0);
        dest.writeTypedList(rewards);
        dest.writeTypedList(items);
    }

    /**
     * Used by Android to rebuild instances from a parcel.
     */
    public static final Creator<ProfileViewModel> CREATOR = new ProfileViewModelCreator();

    protected ProfileViewModel(Parcel in) {
        this.profile = in.readParcelable(ApiUser.class.getClassLoader());
        this.rewards = in.createTypedArrayList(Reward.CREATOR);
        this.items = in.createTypedArrayList(ApiItem.CREATOR);
    }

}
