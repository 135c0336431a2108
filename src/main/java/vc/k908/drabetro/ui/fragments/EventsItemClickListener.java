/*
 * Item click listener that forwards the parent, item view, position and id unchanged to
 * FragmentEvents.onItemClick.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

final class EventsItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentEvents fragment;

    private EventsItemClickListener(FragmentEvents fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener per call, bound to the given fragment.
     */
    public static AdapterView.OnItemClickListener create(FragmentEvents fragment) {
        return new EventsItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView view, View view2, int position, long id) {
        fragment.onItemClick(view, view2, position, id);
    }
}
