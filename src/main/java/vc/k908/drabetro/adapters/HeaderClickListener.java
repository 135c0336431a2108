/*
 * Click listener for the header row. It calls back into its HeaderAdapter, which then notifies
 * that adapter's HeaderListener.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
	private final HeaderAdapter owner;

	private HeaderClickListener(HeaderAdapter owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(HeaderAdapter owner) {
		return new HeaderClickListener(owner);
	}

	@Override
	public void onClick(View view) {
		owner.onHeaderClick(view);
	}
}
