/*
 * Describes a reward with its id, names, description and photo URLs, and converts it to and from a
 * row in the reward table. Only the mini photo URL is stored, so a Reward built by fromCursor has
 * a RewardPhoto whose normalUrl is null. ApiUser keeps only reward ids and resolves them to these
 * objects through a map.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import vc.k908.drabetro.provider.reward.RewardContentValues;
import vc.k908.drabetro.provider.reward.RewardCursor;

public class Reward implements Parcelable {

    @SerializedName("id") public int id;
    @SerializedName("name") public String name;
    @SerializedName("title") public String title;
    @SerializedName("description") public String description;
    @SerializedName("active_photo") public RewardPhoto activePhoto;

    public Reward() {
    }

    /**
     * activePhoto must be non-null, because its mini URL is read directly.
     */
    public RewardContentValues toRecord() {
        final RewardContentValues values = new RewardContentValues();
        values.setRewardId(id);
        values.setName(name);
        values.setTitle(title);
        values.setDescription(description);
        values.setPhotoMini(activePhoto.miniUrl);
        return values;
    }

    public static Reward fromCursor(RewardCursor rewardCursor) {
        final Reward reward = new Reward();
        reward.id = rewardCursor.getRewardId();
        reward.name = rewardCursor.getName();
        reward.title = rewardCursor.getTitle();
        reward.description = rewardCursor.getDescription();
        // A photo object is created even when the stored URL is null, so toRecord can run on the
        // result.
        final RewardPhoto photo = new RewardPhoto();
        photo.miniUrl = rewardCursor.getPhotoMini();
        reward.activePhoto = photo;
        return reward;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor; activePhoto is nested as its own
     * Parcelable and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeParcelable(this.activePhoto, 0);
    }

    protected Reward(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.activePhoto = in.readParcelable(RewardPhoto.class.getClassLoader());
    }

    public static final Parcelable.Creator<Reward> CREATOR = new RewardCreator();

    public static class RewardPhoto implements Parcelable {

        @SerializedName("mini") public String miniUrl;
        @SerializedName("normal") public String normalUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mini first, then normal, matching the constructor below.
            dest.writeString(this.miniUrl);
            dest.writeString(this.normalUrl);
        }

        public RewardPhoto() {
        }

        protected RewardPhoto(Parcel in) {
            this.miniUrl = in.readString();
            this.normalUrl = in.readString();
        }

        public static final Parcelable.Creator<RewardPhoto> CREATOR = new RewardPhotoCreator();
    }
}
