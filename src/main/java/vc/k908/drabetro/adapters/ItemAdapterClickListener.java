/*
 * Click listener that ties one row position to its ItemAdapter and forwards each click to
 * notifyItemClicked; create is the only way to build one.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class ItemAdapterClickListener implements View.OnClickListener {
	private final ItemAdapter adapter;
	private final int position;

	private ItemAdapterClickListener(ItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public static View.OnClickListener create(ItemAdapter adapter, int position) {
		return new ItemAdapterClickListener(adapter, position);
	}

	@Override
	public void onClick(View v) {
		adapter.notifyItemClicked(position, v);
	}
}
