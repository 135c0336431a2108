/*
 * Adapter item click listener that passes the parent view, item view, position and id unchanged to
 * FragmentCategories.onItemClick.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

final class CategoriesItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentCategories fragment;

    private CategoriesItemClickListener(FragmentCategories fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener per call, bound to the given fragment, so no two fragments share one.
     */
    public static AdapterView.OnItemClickListener create(FragmentCategories fragment) {
        return new CategoriesItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView view, View view2, int position, long id) {
        fragment.onItemClick(view, view2, position, id);
    }
}
