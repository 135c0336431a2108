/*
 * Click listener, built through its static factory, that passes each click and its view to the
 * given ItemsSearchView's onLoadMoreClick; it holds no other state.
 */
package vc.k908.drabetro.ui.items_search;

import android.view.View;

final class FilterButtonClickListener implements View.OnClickListener {
    private final ItemsSearchView itemsSearchView;

    private FilterButtonClickListener(ItemsSearchView itemsSearchView) {
        this.itemsSearchView = itemsSearchView;
    }

    public static View.OnClickListener create(ItemsSearchView itemsSearchView) {
        return new FilterButtonClickListener(itemsSearchView);
    }

    @Override public void onClick(View view) {
        itemsSearchView.onLoadMoreClick(view);
    }
}
