/*
 * Routes each view click to FragmentSizes.onApplyClicked with the clicked view, with no
 * debouncing.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class SizesSecondClickListener implements View.OnClickListener {
    private final FragmentSizes fragment;

    private SizesSecondClickListener(FragmentSizes fragmentSizes) {
        this.fragment = fragmentSizes;
    }

    /**
     * Each call builds a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(FragmentSizes fragmentSizes) {
        return new SizesSecondClickListener(fragmentSizes);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onApplyClicked(view);
    }
}
