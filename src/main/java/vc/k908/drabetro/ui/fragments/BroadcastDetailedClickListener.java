/*
 * Lets FragmentBroadcastDetailed receive view clicks without implementing View.OnClickListener
 * itself. The listener only holds the fragment and delegates, so all click handling lives in
 * onCustomViewClick.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

/**
 * Forwards every click to FragmentBroadcastDetailed.onCustomViewClick. Instances come only from create.
 */
final class BroadcastDetailedClickListener implements View.OnClickListener {
    private final FragmentBroadcastDetailed detailedFragment;

    private BroadcastDetailedClickListener(final FragmentBroadcastDetailed fragment) {
        this.detailedFragment = fragment;
    }

    public static View.OnClickListener create(final FragmentBroadcastDetailed fragmentBroadcastDetailed) {
        return new BroadcastDetailedClickListener(fragmentBroadcastDetailed);
    }

    @Override
    public void onClick(final View view) {
        detailedFragment.onCustomViewClick(view);
    }
}
