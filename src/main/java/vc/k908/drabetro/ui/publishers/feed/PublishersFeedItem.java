/*
 * Final pair of an item and its publisher that can travel in a Parcel, written and read as two
 * nested parcelables.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.os.Parcel;
import android.os.Parcelable;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;

/**
 * One row of the publishers feed: an item and the user who published it.
 */
public class PublishersFeedItem implements Parcelable {
    public final ApiItem item;
    public final ApiUser user;

    public PublishersFeedItem(ApiItem item, ApiUser user) {
        this.item = item;
        this.user = user;
    }

    /**
     * Reads item first and then user, the same order writeToParcel writes them; swapping either
     * side would mix up the two objects.
     */
    PublishersFeedItem(Parcel in) {
        this.item = in.readParcelable(ApiItem.class.getClassLoader());
        this.user = in.readParcelable(ApiUser.class.getClassLoader());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(item, flags);
        dest.writeParcelable(user, flags);
    }

    public static final Parcelable.Creator<PublishersFeedItem> CREATOR = new PublishersFeedItemCreator();
}
