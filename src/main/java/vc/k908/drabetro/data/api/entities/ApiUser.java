/*
 * Represents a user profile decoded from the API and cached in the local user table, with helpers
 * for friendship, rewards and location display. loadById queries the provider for one user id and
 * passes the cursor to fromCursor, which copies the first row into a new object, or returns null
 * when there is no row. Reward ids are kept as integers and become Reward objects only through a
 * map that the caller supplies to getRewards. writeToParcel and the Parcel constructor must keep
 * the same field order, including extraText and extraCount, which have no @SerializedName.
 */
package vc.k908.drabetro.data.api.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.user.UserCursor;
import vc.k908.drabetro.provider.user.UserSelection;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.SpannableBuilder;
import vc.k908.drabetro.support.util.StringArrayUtils;

public class ApiUser implements Parcelable {

    @SerializedName("user_id") public Long userId;
    @SerializedName("name") public String name;
    @SerializedName("link") public String link;
    @SerializedName("big_avatar") public String bigAvatar;
    @SerializedName("avatar") public String avatar;
    @SerializedName("city") public String city;
    @SerializedName("has_avatar") public Boolean hasAvatar;
    @SerializedName("user_is_my_friend") public Boolean userIsMyFriend;
    @SerializedName("i_am_users_friend") public Boolean iAmUsersFriend;
    @SerializedName("bad_user") public Boolean badUser;
    @SerializedName("confirmed") public Boolean confirmed;
    @SerializedName("thread_id") public Long threadId;
    @SerializedName("opinions_count") public Integer opinionsCount;
    @SerializedName("deal_rating") public Integer dealRating;
    @SerializedName("deals_count") public Integer dealsCount;
    @SerializedName("positive_sellers_count") public Integer positiveSellersCount;
    @SerializedName("negative_sellers_count") public Integer negativeSellersCount;
    @SerializedName("phone") public String phone;
    @SerializedName("is_read") public Boolean isRead;
    /**
     * Ids only, which getRewards resolves; in the user table they are stored as one
     * comma-separated string.
     */
    @SerializedName("rewards") public ArrayList<Integer> rewards;
    @SerializedName("city_id") public Integer cityId;
    @SerializedName("balance") public Float balance;
    @SerializedName("statistic") public Statistic statistic;
    public String extraText;
    public Integer extraCount;

    /**
     * Closes the cursor after conversion, so the returned object does not depend on it; returns
     * null when no row has this id.
     */
    public static ApiUser loadById(long userId) {
        UserCursor cursor = new UserSelection().whereUserIdIn(new Long[]{userId}).query(DrabetroApp.getAppContext());
        ApiUser apiUser = fromCursor(cursor);
        cursor.close();
        return apiUser;
    }

    /**
     * Moves to the first row itself and ignores any later rows. Fields the user table does not
     * supply, such as avatar, hasAvatar, isRead and statistic, stay null.
     */
    public static ApiUser fromCursor(UserCursor cursor) {
        ApiUser user = null;
        if (cursor.moveToFirst()) {
            user = new ApiUser();

            user.userId = cursor.getUserId();
            user.bigAvatar = cursor.getBigAvatar();
            user.city = cursor.getCity();
            user.cityId = cursor.getCityId();
            user.name = cursor.getName();
            user.threadId = cursor.getThreadId();
            user.iAmUsersFriend = cursor.getIAmUsersFriend();
            user.userIsMyFriend = cursor.getUserIsMyFriend();
            user.link = cursor.getLink();
            user.dealRating = cursor.getDealsRating();
            user.dealsCount = cursor.getDealsCount();
            user.opinionsCount = cursor.getOpinions();
            user.positiveSellersCount = cursor.getPositiveSellerCount();
            user.negativeSellersCount = cursor.getNegativeSellerCount();
            user.confirmed = cursor.isConfirmed();
            user.phone = cursor.getPhone();
            user.badUser = cursor.isBadUser();
            user.balance = cursor.getBalance();

            // A stored value of "3,7" is split into "3" and "7" before conversion; an empty or
            // null value leaves rewards null, so hasRewards reports false.
            final String rewardsStringList = cursor.getRewards();
            if (!TextUtils.isEmpty(rewardsStringList)) {
                user.rewards = new ArrayList<>(Arrays.asList(StringArrayUtils.toIntegerArray(rewardsStringList.split(","))));
            }

        }
        return user;
    }

    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }

    public boolean hasDealsCount() {
        return dealsCount != null;
    }

    public boolean hasSellerRatings() {
        // True only when both counts are present; if either one is missing the result is false.
        return positiveSellersCount != null && negativeSellersCount != null;
    }

    // 0 when the user is my friend, 1 otherwise or when the status is unknown
    public int getFriendshipStatus() {
        final int friendshipStatus;
        if (iAmUsersFriend != null && userIsMyFriend != null) {
            // A true userIsMyFriend is enough for 0 whatever iAmUsersFriend holds. iAmUsersFriend
            // alone does not count: true with userIsMyFriend false gives 1.
            if ((iAmUsersFriend && userIsMyFriend) || userIsMyFriend) {
                friendshipStatus = 0;
            } else if (iAmUsersFriend) {
                friendshipStatus = 1;
            } else {
                friendshipStatus = 1;
            }
        } else {

            // When either flag is null the status cannot be derived, so a non-fatal report with
            // both flags and both ids goes to Crashlytics and the result falls back to 1.
            Crashlytics.logException(new IllegalStateException("Friendship status can't be checked. MeToHim = " + iAmUsersFriend
                    + ", HeToMe = " + userIsMyFriend + ", currentUserId " + AppPrefs.getMyId() + ", userId = " + userId));
            friendshipStatus = 1;

        }
        return friendshipStatus;
    }

    /**
     * True when userId differs from the id in AppPrefs and userIsMyFriend is not TRUE; a null flag
     * counts as not a friend.
     */
    public boolean isOtherUserNotFriend() {
        return userId != AppPrefs.getMyId() && !Boolean.TRUE.equals(userIsMyFriend);
    }

    public ApiUser() {
    }

    public boolean hasRewards() {
        return rewards != null;
    }

    /**
     * Looks up each id in cache, so the list keeps the order of rewards and an id missing from the
     * map adds a null entry. With no ids the result is a new, empty, mutable list.
     */
    public ArrayList<Reward> getRewards(Map<Integer, Reward> cache) {
        final ArrayList<Reward> rewardsList;
        if (rewards != null) {
            rewardsList = new ArrayList<>();
            for (Integer reward : rewards) {
                rewardsList.add(cache.get(reward));
            }
        } else {
            rewardsList = new ArrayList<>(Collections.<Reward>emptyList());
        }
        return rewardsList;
    }

    public boolean hasCity() {
        // A city needs both a non-empty name and a non-zero id, so a cityId of 0 is treated like
        // no city.
        return !TextUtils.isEmpty(city) && cityId != null && cityId != 0;
    }

    /**
     * Appends " - " and the region in the jumbo colour resource, leaving the city part uncoloured;
     * city "A" with region "B" gives "A - B" with " - B" coloured. An empty or null region returns
     * the plain city string.
     */
    public CharSequence formatCityWithRegion(String region) {
        CharSequence cityWithRegion;
        if (!TextUtils.isEmpty(region)) {
            final int color = DrabetroApp.getAppContext().getResources().getColor(R.color.jumbo);
            final SpannableBuilder result = new SpannableBuilder();
            result.appendText(city);
            result.openSpan(new ForegroundColorSpan(color));
            result.appendChar(' ');
            result.appendChar('-');
            result.appendChar(' ');
            result.appendText(region);
            result.closeSpan();
            cityWithRegion = result.build();
        } else {
            cityWithRegion = city;
        }
        return cityWithRegion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order is the wire format shared with the Parcel constructor; changing one without
     * the other shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.link);
        dest.writeString(this.bigAvatar);
        dest.writeString(this.avatar);
        dest.writeString(this.city);
        dest.writeValue(this.hasAvatar);
        dest.writeValue(this.userIsMyFriend);
        dest.writeValue(this.iAmUsersFriend);
        dest.writeValue(this.badUser);
        dest.writeValue(this.confirmed);
        dest.writeValue(this.threadId);
        dest.writeValue(this.opinionsCount);
        dest.writeValue(this.dealRating);
        dest.writeValue(this.dealsCount);
        dest.writeValue(this.positiveSellersCount);
        dest.writeValue(this.negativeSellersCount);
        dest.writeString(this.phone);
        dest.writeValue(this.isRead);
        // writeList marks a null list, and the reader below always creates a list first, so a null
        // rewards comes back as an empty list and hasRewards then returns true.
        dest.writeList(this.rewards);
        dest.writeValue(this.cityId);
        dest.writeValue(this.balance);
        dest.writeParcelable(this.statistic, 0);
        dest.writeString(this.extraText);
        dest.writeValue(this.extraCount);
    }

    protected ApiUser(Parcel in) {
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.link = in.readString();
        this.bigAvatar = in.readString();
        this.avatar = in.readString();
        this.city = in.readString();
        this.hasAvatar = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.userIsMyFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.iAmUsersFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.badUser = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.confirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.threadId = (Long) in.readValue(Long.class.getClassLoader());
        this.opinionsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dealRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dealsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.positiveSellersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.negativeSellersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.phone = in.readString();
        this.isRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.rewards = new ArrayList<Integer>();
        // Fills the list created just above; a list written as null adds no elements.
        in.readList(this.rewards, List.class.getClassLoader());
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.balance = (Float) in.readValue(Float.class.getClassLoader());
        this.statistic = in.readParcelable(Statistic.class.getClassLoader());
        this.extraText = in.readString();
        this.extraCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ApiUser> CREATOR = new ApiUserCreator();
}
