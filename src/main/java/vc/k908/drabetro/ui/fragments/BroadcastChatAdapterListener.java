package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.adapters.LoadMoreAdapter;

/**
 * Passes each load-more page from the adapter unchanged to loadMessagePage on the broadcast chat.
 */
final class BroadcastChatAdapterListener implements LoadMoreAdapter.OnLoadMoreListener {
    private final FragmentBroadcastChat chatFragment;

    private BroadcastChatAdapterListener (final FragmentBroadcastChat chatFragment) {
        this.chatFragment = chatFragment;
    }

    public static LoadMoreAdapter.OnLoadMoreListener create (final FragmentBroadcastChat fragmentBroadcastChat) {
        return new BroadcastChatAdapterListener(fragmentBroadcastChat);
    }

    @Override
    public void onLoadMore(int page) {
        chatFragment.loadMessagePage(page);
    }

}
