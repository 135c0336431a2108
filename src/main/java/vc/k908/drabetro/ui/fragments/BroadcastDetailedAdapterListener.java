/*
 * Connects LoadMoreAdapter paging to FragmentBroadcastDetailed. The adapter reports a page number,
 * and the listener hands it on to the fragment. It keeps a strong reference to the fragment for as
 * long as the adapter holds the listener.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.adapters.LoadMoreAdapter;

/**
 * Turns each load-more page from the adapter into reloadSubscribers for that same page.
 */
final class BroadcastDetailedAdapterListener implements LoadMoreAdapter.OnLoadMoreListener {
    private final FragmentBroadcastDetailed detailedFragment;

    private BroadcastDetailedAdapterListener(final FragmentBroadcastDetailed fragment) {
        this.detailedFragment = fragment;
    }

    public static LoadMoreAdapter.OnLoadMoreListener create(final FragmentBroadcastDetailed fragmentBroadcastDetailed) {
        return new BroadcastDetailedAdapterListener(fragmentBroadcastDetailed);
    }

    @Override
    public void onLoadMore(final int page) {
        detailedFragment.reloadSubscribers(page);
    }
}
