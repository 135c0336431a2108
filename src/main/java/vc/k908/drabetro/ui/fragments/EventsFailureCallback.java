/*
 * Subscriber that reacts only to errors: after the base error handling, it calls setAltCount on
 * the PrefsStore held as callback, passing the type given at construction.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.network.ActionSubscriber;

class EventsFailureCallback extends ActionSubscriber<Void> {
    final FragmentEvents events;
    final PrefsStore callback;
    final int type;

    EventsFailureCallback(FragmentEvents events, String tag, PrefsStore callback, int type) {
        super(tag);
        this.events = events;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        callback.setAltCount(type);
    }
}
