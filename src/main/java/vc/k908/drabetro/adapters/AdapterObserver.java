/*
 * Passes change and invalidation events from an observed data set on to the WrapperAdapter that
 * owns this observer, so that the adapter's own observers hear them.
 */
package vc.k908.drabetro.adapters;

import android.database.DataSetObserver;

class AdapterObserver extends DataSetObserver {

	final WrapperAdapter adapter;

	AdapterObserver(WrapperAdapter owner) {
		adapter = owner;
	}

	@Override
	public void onChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		adapter.notifyDataSetInvalidated();
	}
}
