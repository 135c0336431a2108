/*
 * Load-more listener that passes each requested position to FragmentEvents.loadNotifications.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.adapters.LoadMoreAdapter;

final class EventsPageListener implements LoadMoreAdapter.OnLoadMoreListener {
    private final FragmentEvents fragment;

    private EventsPageListener(FragmentEvents fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener per call, bound to the given fragment.
     */
    public static LoadMoreAdapter.OnLoadMoreListener create(FragmentEvents fragment) {
        return new EventsPageListener(fragment);
    }

    @Override
    public void onLoadMore(int position) {
        fragment.loadNotifications(position);
    }
}
