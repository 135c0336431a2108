/*
 * Endless-scroll callback, built through its static factory, that calls
 * ItemsSearchView.loadNextPage each time the scroll listener asks for more items.
 */
package vc.k908.drabetro.ui.items_search;

final class StateReloadListener implements app.recyclerview.endless.ScrollLoadListener.LoadMoreCallback {
    private final ItemsSearchView itemsSearchView;

    private StateReloadListener(ItemsSearchView itemsSearchView) {
        this.itemsSearchView = itemsSearchView;
    }

    public static app.recyclerview.endless.ScrollLoadListener.LoadMoreCallback create(ItemsSearchView itemsSearchView) {
        return new StateReloadListener(itemsSearchView);
    }

    @Override public void onLoadMore() {
        itemsSearchView.loadNextPage();
    }
}
