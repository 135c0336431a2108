/*
 * Parcelable creator that rebuilds a PublishersFeedViewEntity from a Parcel and allocates arrays
 * of it, with typed helpers behind the raw interface methods.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.os.Parcel;
import android.os.Parcelable;

import vc.k908.drabetro.ui.publishers.feed.PublishersFeedPresenter.PublishersFeedViewEntity;

final class ViewEntityCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel source) {
    return createEntity(source);
  }

  @Override
  public Object[] newArray(int size) {
    return createEntityArray(size);
  }

  public PublishersFeedViewEntity createEntity(Parcel source) {
    return new PublishersFeedViewEntity(source);
  }

  public PublishersFeedViewEntity[] createEntityArray(int size) {
    // Every slot starts as null.
    return new PublishersFeedViewEntity[size];
  }
}
