/*
 * Parcelable creator for feed items: it rebuilds each item through the PublishersFeedItem Parcel
 * constructor and makes typed arrays of the requested size.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class PublishersFeedItemCreator implements Parcelable.Creator<PublishersFeedItem> {
    @Override
    public PublishersFeedItem createFromParcel(Parcel in) {
        return new PublishersFeedItem(in);
    }

    @Override
    public PublishersFeedItem[] newArray(int size) {
        return new PublishersFeedItem[size];
    }
}
