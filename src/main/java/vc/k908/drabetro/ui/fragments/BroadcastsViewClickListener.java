/*
 * Click listener that routes each click, with the clicked view, to FragmentBroadcasts.onBackClick.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class BroadcastsViewClickListener implements View.OnClickListener {
    private final FragmentBroadcasts fragment;

    private BroadcastsViewClickListener(FragmentBroadcasts fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a fresh listener per call, holding the given fragment.
     */
    public static View.OnClickListener create(FragmentBroadcasts fragment) {
        return new BroadcastsViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
