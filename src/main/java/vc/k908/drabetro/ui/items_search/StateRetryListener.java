/*
 * StateLayout retry callback, built through its static factory, that calls
 * ItemsSearchView.reloadFirstPage whenever the user retries from a state message.
 */
package vc.k908.drabetro.ui.items_search;

import vc.k908.drabetro.ui.misc.StateLayout;

final class StateRetryListener implements StateLayout.RetryCallback {
    private final ItemsSearchView itemsSearchView;

    private StateRetryListener(ItemsSearchView itemsSearchView) {
        this.itemsSearchView = itemsSearchView;
    }

    public static StateLayout.RetryCallback create(ItemsSearchView itemsSearchView) {
        return new StateRetryListener(itemsSearchView);
    }

    @Override public void onRetry() {
        itemsSearchView.reloadFirstPage();
    }
}
