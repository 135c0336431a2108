/*
 * Subscriber for a broadcast count: it marks broadcasts as fetched in AppPrefs, sets the
 * fragment's loading or empty state, then starts loader 2002 on it; errors become a readable
 * message.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.support.prefs.AppPrefs;

class BroadcastsRequestCallback extends ActionSubscriber<Integer> {
    final FragmentBroadcasts fragment;

    BroadcastsRequestCallback(FragmentBroadcasts fragment, String tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Integer o) {
        handleCount(o);
    }

    public void handleCount(Integer counts) {
        super.onNext(counts);
        AppPrefs.markBroadcastsFetched();
        // A count of 3 ends the loading state, while a count of 0 shows "No broadcasts"; the
        // loader starts in both cases.
        if (counts != 0) {
            fragment.showLoading(false);
        } else {
            fragment.showEmpty("No broadcasts");
        }
        fragment.getLoaderManager().initLoader(2002, null, fragment);
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        fragment.showError(ErrorMessages.getErrorMessage(th));
    }
}
