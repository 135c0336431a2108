/*
 * Load-more listener that passes the requested position straight to FragmentChat.reloadOnEvent.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.adapters.LoadMoreAdapter;

final class ChatPositionListener implements LoadMoreAdapter.OnLoadMoreListener {
    private final FragmentChat fragment;

    private ChatPositionListener(FragmentChat fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener per call, bound to the given chat fragment.
     */
    public static LoadMoreAdapter.OnLoadMoreListener create(FragmentChat fragment) {
        return new ChatPositionListener(fragment);
    }

    @Override
    public void onLoadMore(int position) {
        fragment.reloadOnEvent(position);
    }
}
