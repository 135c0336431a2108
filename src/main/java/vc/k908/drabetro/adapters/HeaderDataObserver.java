/*
 * Relays change events from the wrapped adapter to its HeaderAdapter. It adds one to every
 * position so that the events point past the header row.
 */
package vc.k908.drabetro.adapters;

import android.support.v7.widget.RecyclerView;

class HeaderDataObserver extends RecyclerView.AdapterDataObserver {

	final HeaderAdapter owner;

	HeaderDataObserver(HeaderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		owner.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeChanged(int positionStart, int itemCount) {
		super.onItemRangeChanged(positionStart, itemCount);
		// Example: a change reported for wrapped positions 0 to 2 is announced as positions 1 to 3
		// of the header adapter.
		owner.notifyItemRangeChanged(positionStart + 1, itemCount);
	}

	@Override
	public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
		super.onItemRangeChanged(positionStart, itemCount, payload);
		owner.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		super.onItemRangeInserted(positionStart, itemCount);
		owner.notifyItemRangeInserted(positionStart + 1, itemCount);
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		super.onItemRangeRemoved(positionStart, itemCount);
		owner.notifyItemRangeRemoved(positionStart + 1, itemCount);
	}

	@Override
	public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
		super.onItemRangeMoved(fromPosition, toPosition, itemCount);
		// RecyclerView.Adapter only offers single-item moves. A moved range is therefore reported
		// one item at a time, with each index shifted by one.
		for (int i = 0; i < itemCount; ++i) {
			owner.notifyItemMoved(fromPosition + i + 1, toPosition + i + 1);
		}
	}
}
