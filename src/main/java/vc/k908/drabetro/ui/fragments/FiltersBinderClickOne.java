/*
 * Click handler created by the view binder for FragmentFilters; ButterKnife's
 * DebouncingOnClickListener base ignores further clicks until its posted re-enable runs, and each
 * accepted click reaches target.onClick with the view.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FiltersBinderClickOne extends DebouncingOnClickListener {
    final FragmentFilters target;
    final FragmentFilters$$ViewBinder binder;

    /**
     * The binder is kept alongside the target, but only target is read when a click arrives.
     */
    FiltersBinderClickOne(FragmentFilters$$ViewBinder fragmentfilters_viewbinder, FragmentFilters fragmentFilters) {
        this.binder = fragmentfilters_viewbinder;
        this.target = fragmentFilters;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
