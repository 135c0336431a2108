/*
 * Retry button listener: a click calls showProgress on its LoadMoreAdapter, which restores the
 * progress row and asks for data again.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private final LoadMoreAdapter adapter;

	private RetryClickListener(LoadMoreAdapter adapter) {
		this.adapter = adapter;
	}

	public static View.OnClickListener create(LoadMoreAdapter adapter) {
		return new RetryClickListener(adapter);
	}

	@Override
	public void onClick(View v) {
		adapter.showProgress(v);
	}
}
