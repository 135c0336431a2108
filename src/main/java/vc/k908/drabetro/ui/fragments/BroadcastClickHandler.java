/*
 * Forwards each grid item click from BroadcastGridAdapter, with its view, to the owning
 * FragmentBroadcasts, which opens the clicked broadcast.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import vc.k908.drabetro.adapters.BroadcastGridAdapter;

final class BroadcastClickHandler implements BroadcastGridAdapter.OnBroadcastClickListener {
    private final FragmentBroadcasts fragment;

    private BroadcastClickHandler(FragmentBroadcasts fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the private constructor; each call wraps the given fragment in a new handler.
     */
    public static BroadcastGridAdapter.OnBroadcastClickListener create(FragmentBroadcasts fragment) {
        return new BroadcastClickHandler(fragment);
    }

    @Override
    public void onBroadcastClicked(View view) {
        fragment.openBroadcast(view);
    }
}
