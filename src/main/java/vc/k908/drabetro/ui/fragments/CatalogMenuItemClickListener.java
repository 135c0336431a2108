/*
 * Toolbar menu listener that lets FragmentCatalogExtended handle every menu item click.
 */
package vc.k908.drabetro.ui.fragments;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class CatalogMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    private final FragmentCatalogExtended fragment;

    private CatalogMenuItemClickListener(FragmentCatalogExtended fragment) {
        this.fragment = fragment;
    }

    public static Toolbar.OnMenuItemClickListener create(FragmentCatalogExtended fragment) {
        return new CatalogMenuItemClickListener(fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns the fragment's own result, so the toolbar treats the item as handled exactly
        // when onMenuItemClick returns true.
        return fragment.onMenuItemClick(menuItem);
    }
}
