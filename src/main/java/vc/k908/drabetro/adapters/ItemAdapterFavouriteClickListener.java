/*
 * Click listener for a row's favourite button; it keeps the adapter and the position from bind
 * time and forwards each click to notifyFavouriteClicked with that position.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class ItemAdapterFavouriteClickListener implements View.OnClickListener {
	private final ItemAdapter adapter;
	private final int position;

	private ItemAdapterFavouriteClickListener(ItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public static View.OnClickListener create(ItemAdapter adapter, int position) {
		return new ItemAdapterFavouriteClickListener(adapter, position);
	}

	@Override
	public void onClick(View v) {
		adapter.notifyFavouriteClicked(position, v);
	}
}
