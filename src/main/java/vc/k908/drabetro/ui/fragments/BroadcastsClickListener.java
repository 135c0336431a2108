/*
 * View click listener that hands every click, with the clicked view, to
 * FragmentBroadcasts.onTutorialFinishClick.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class BroadcastsClickListener implements View.OnClickListener {
    private final FragmentBroadcasts fragment;

    private BroadcastsClickListener(FragmentBroadcasts fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener bound to the given fragment on each call.
     */
    public static View.OnClickListener create(FragmentBroadcasts fragment) {
        return new BroadcastsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onTutorialFinishClick(view);
    }
}
