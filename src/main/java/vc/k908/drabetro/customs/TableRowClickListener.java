/*
 * Adapts a Table.OnRowClickListener to View.OnClickListener; of wraps the listener, and each click
 * is forwarded through Table.onRowClick.
 */
package vc.k908.drabetro.customs;

import android.view.View;

final class TableRowClickListener implements View.OnClickListener
{
	private final Table.OnRowClickListener listener;

	private TableRowClickListener(Table.OnRowClickListener listener) {
		this.listener = listener;
	}

	/**
	 * This is the only way to create one, because the constructor is private.
	 */
	public static View.OnClickListener of(Table.OnRowClickListener listener) {
		return new TableRowClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		Table.onRowClick(this.listener, v);
	}

}
