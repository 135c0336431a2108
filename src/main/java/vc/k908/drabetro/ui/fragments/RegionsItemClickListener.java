/*
 * Hands list row clicks to FragmentRegions.onRegionClick, passing the adapter view, the row view,
 * the position and the id unchanged.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

final class RegionsItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentRegions fragment;

    private RegionsItemClickListener(FragmentRegions fragmentRegions) {
        this.fragment = fragmentRegions;
    }

    /**
     * The constructor is private, so each listener comes from here, bound to one fragment.
     */
    public static AdapterView.OnItemClickListener create(FragmentRegions fragmentRegions) {
        return new RegionsItemClickListener(fragmentRegions);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.fragment.onRegionClick(adapterView, view, position, id);
    }
}
