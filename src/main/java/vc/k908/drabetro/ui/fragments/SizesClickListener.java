/*
 * Routes each view click to FragmentSizes.onCustomViewClick with the clicked view; there is no
 * debouncing, so every tap calls through.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class SizesClickListener implements View.OnClickListener {
    private final FragmentSizes fragment;

    private SizesClickListener(FragmentSizes fragmentSizes) {
        this.fragment = fragmentSizes;
    }

    /**
     * Each call builds a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(FragmentSizes fragmentSizes) {
        return new SizesClickListener(fragmentSizes);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onCustomViewClick(view);
    }
}
