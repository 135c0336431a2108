/*
 * Debounced click handler from the FragmentFilters view binder; like the other binder listeners it
 * sends the accepted click to target.onClick, and rapid repeated taps are dropped by the
 * ButterKnife base class.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FiltersBinderClickThree extends DebouncingOnClickListener {
    final FragmentFilters target;
    final FragmentFilters$$ViewBinder binder;

    /**
     * Stores the binder and the fragment; doClick uses only the fragment.
     */
    FiltersBinderClickThree(FragmentFilters$$ViewBinder fragmentfilters_viewbinder, FragmentFilters fragmentFilters) {
        this.binder = fragmentfilters_viewbinder;
        this.target = fragmentFilters;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
