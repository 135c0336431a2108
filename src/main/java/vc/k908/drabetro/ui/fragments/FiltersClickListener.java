/*
 * Routes a view click to FragmentFilters.onCustomViewClick with the same view; unlike the binder
 * listeners it has no debouncing, so every tap calls through.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class FiltersClickListener implements View.OnClickListener {
    private final FragmentFilters fragment;

    private FiltersClickListener(FragmentFilters fragmentFilters) {
        this.fragment = fragmentFilters;
    }

    /**
     * The constructor is private, so instances come only from here, one per call.
     */
    public static View.OnClickListener create(FragmentFilters fragmentFilters) {
        return new FiltersClickListener(fragmentFilters);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onCustomViewClick(view);
    }
}
