/*
 * Parcelable snapshot of one search result, holding the search bundle, the active filters and the
 * item list so that the view state can be passed or saved. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: bundle, filters, items.
 */
package vc.k908.drabetro.ui.items_search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.data.search.ItemsSearchBundle;

public class ItemsSearchViewEntity implements Parcelable {

	public static final Creator<ItemsSearchViewEntity> CREATOR = new ItemsSearchViewEntityCreator();

	ItemsSearchBundle searchBundle;
	FiltersBundle filtersBundle;
	ArrayList<ApiItem> items;

	public ItemsSearchViewEntity(ItemsSearchBundle searchBundle, FiltersBundle filtersBundle, ArrayList<ApiItem> items) {
		this.searchBundle = searchBundle;
		this.filtersBundle = filtersBundle;
		this.items = items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of writes must match the reads in the Parcel constructor; any swap would hand
		// each field another field's data.
		dest.writeParcelable(this.searchBundle, 0);
		dest.writeParcelable(this.filtersBundle, 0);
		dest.writeTypedList(this.items);
	}

	protected ItemsSearchViewEntity(Parcel in) {
		this.searchBundle = in.readParcelable(ItemsSearchBundle.class.getClassLoader());
		this.filtersBundle = in.readParcelable(FiltersBundle.class.getClassLoader());
		// createTypedArrayList rebuilds the items through ApiItem.CREATOR, pairing with
		// writeTypedList above.
		this.items = in.createTypedArrayList(ApiItem.CREATOR);
	}
}
