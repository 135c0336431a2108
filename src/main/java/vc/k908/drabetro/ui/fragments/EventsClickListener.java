/*
 * Click listener that sends every click, with its view, to FragmentEvents.goBack.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class EventsClickListener implements View.OnClickListener {
    private final FragmentEvents fragment;

    private EventsClickListener(FragmentEvents fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener per call, bound to the fragment.
     */
    public static View.OnClickListener create(FragmentEvents fragment) {
        return new EventsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.goBack(view);
    }
}
