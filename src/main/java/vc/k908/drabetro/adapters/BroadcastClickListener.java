/*
 * Click listener that forwards the clicked grid cell to its BroadcastGridAdapter, which passes it
 * on to the adapter's OnBroadcastClickListener.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class BroadcastClickListener implements View.OnClickListener {

    private final BroadcastGridAdapter adapter;

    private BroadcastClickListener(BroadcastGridAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(BroadcastGridAdapter adapter) {
        return new BroadcastClickListener(adapter);
    }

    @Override public void onClick(View v) {
        adapter.onBroadcastItemClick(v);
    }
}
