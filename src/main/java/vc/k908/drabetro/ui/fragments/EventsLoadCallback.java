/*
 * Subscriber for an events request whose type selects the reaction: type 0 drives the whole
 * fragment state, while any other type only reports errors through the pending adapter.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.R;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class EventsLoadCallback extends ActionSubscriber<Integer> {
    final FragmentEvents events;
    final int type;

    EventsLoadCallback(FragmentEvents events, String tag, int type) {
        super(tag);
        this.events = events;
        this.type = type;
    }

    @Override
    public void onNext(Integer o) {
        handleResult(o);
    }

    public void handleResult(Integer data) {
        super.onNext(data);
        // For type 0, a count of 0 shows the empty message, while a count such as 5 ends loading
        // and starts loader 2000; other types do nothing here.
        if (type == 0 && data == 0) {
            events.showEmpty(this.events.getString(R.string.lack_of_new_notifications));
        } else if (type == 0) {
            events.setLoading(false);
            events.getLoaderManager().initLoader(2000, null, events);
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        if (type == 0) {
            events.showError(ErrorMessages.getErrorMessage(th));
        } else {
            events.pendingAdapter.showError(ErrorMessages.getErrorMessage(th));
        }
    }
}
