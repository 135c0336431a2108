/*
 * Relays list row clicks to FragmentFavourites.onItemClick with all four arguments unchanged, so
 * the fragment handles row selection just as if it were registered as the listener itself.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

final class FavouritesItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentFavourites fragment;

    private FavouritesItemClickListener(FragmentFavourites fragmentFavourites) {
        this.fragment = fragmentFavourites;
    }

    /**
     * Each call builds a new listener tied to one fragment; the reference is final, so it cannot
     * be rebound later.
     */
    public static AdapterView.OnItemClickListener create(FragmentFavourites fragmentFavourites) {
        return new FavouritesItemClickListener(fragmentFavourites);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.fragment.onItemClick(adapterView, view, position, id);
    }
}
