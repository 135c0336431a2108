/*
 * Butter Knife debouncing click listener that opens the filters screen through
 * ItemsSearchView.showFilters; its base class drops rapid repeat clicks.
 */
package vc.k908.drabetro.ui.items_search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowFiltersClickListener extends DebouncingOnClickListener {
    final ItemsSearchView$$ViewBinder binder;
    final ItemsSearchView itemsSearchView;

    ShowFiltersClickListener(ItemsSearchView$$ViewBinder binder, ItemsSearchView itemsSearchView) {
        this.binder = binder;
        this.itemsSearchView = itemsSearchView;
    }

    @Override
    public void doClick(View view) {
        itemsSearchView.showFilters();
    }
}
