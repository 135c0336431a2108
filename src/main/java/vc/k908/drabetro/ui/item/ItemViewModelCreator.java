/*
 * Parcelable creator for the item view model. createFromParcel rebuilds a model through its Parcel
 * constructor, and newArray returns a typed array of the requested size with null slots.
 */
package vc.k908.drabetro.ui.item;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemViewModelCreator implements Parcelable.Creator {
  @Override
  public Object[] newArray(int size) {
    return createArray(size);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    return create(in);
  }

  public ItemPresenter.ItemViewModel create(Parcel in) {
    return new ItemPresenter.ItemViewModel(in);
  }

  public ItemPresenter.ItemViewModel[] createArray(int size) {
    return new ItemPresenter.ItemViewModel[size];
  }
}
