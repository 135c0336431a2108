/*
 * Debounced click listener, built with the fragment's view binder, that calls
 * FragmentCatalogExtended.onRetry whenever ButterKnife's DebouncingOnClickListener passes a click
 * through to doClick.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CatalogRetryClickListener extends DebouncingOnClickListener {
    final FragmentCatalogExtended$$ViewBinder binder;
    final FragmentCatalogExtended fragment;

    CatalogRetryClickListener(FragmentCatalogExtended$$ViewBinder binder,
                              FragmentCatalogExtended fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onRetry();
    }
}
