/*
 * Passes a click that the debouncing base class lets through on to FragmentFilters.onClick with
 * the clicked view.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click of FragmentFilters' @OnClick view, as bound by FragmentFilters$$ViewBinder.
 */
final class FiltersBrandsClickListener extends DebouncingOnClickListener {
    private final FragmentFilters target;

    FiltersBrandsClickListener(FragmentFilters$$ViewBinder<?> binder, FragmentFilters target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Each click let through reaches the target's single onClick handler.
        target.onClick(view);
    }
}
