/*
 * Connects LoadMoreAdapter's load-more callback to FragmentThreads.loadStartupAction, passing the
 * position reported by the adapter unchanged, so the fragment decides what to fetch next.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.adapters.LoadMoreAdapter;

final class ThreadsPositionListener implements LoadMoreAdapter.OnLoadMoreListener {
    private final FragmentThreads fragment;

    private ThreadsPositionListener(FragmentThreads fragmentThreads) {
        this.fragment = fragmentThreads;
    }

    /**
     * Each call builds a new listener bound to the given fragment.
     */
    public static LoadMoreAdapter.OnLoadMoreListener create(FragmentThreads fragmentThreads) {
        return new ThreadsPositionListener(fragmentThreads);
    }

    @Override // vc.k908.drabetro.adapters.LoadMoreAdapter.OnLoadMoreListener
    public void onLoadMore(int position) {
        this.fragment.loadStartupAction(position);
    }
}
