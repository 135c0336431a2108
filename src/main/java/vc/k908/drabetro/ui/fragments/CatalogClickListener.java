/*
 * Forwards each view click, with its view, to FragmentCatalogExtended.onCustomViewClick.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class CatalogClickListener implements View.OnClickListener {
    private final FragmentCatalogExtended fragment;

    private CatalogClickListener(FragmentCatalogExtended fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener tied to the given fragment.
     */
    public static View.OnClickListener create(FragmentCatalogExtended fragment) {
        return new CatalogClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onCustomViewClick(view);
    }
}
