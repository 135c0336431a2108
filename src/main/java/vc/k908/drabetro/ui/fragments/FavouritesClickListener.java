/*
 * Turns a plain view click into a call on FragmentFavourites.onCustomViewClick, passing the
 * clicked view through unchanged.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class FavouritesClickListener implements View.OnClickListener {
    private final FragmentFavourites fragment;

    private FavouritesClickListener(FragmentFavourites fragmentFavourites) {
        this.fragment = fragmentFavourites;
    }

    /**
     * Returns a new instance on every call; the private constructor keeps creation here.
     */
    public static View.OnClickListener create(FragmentFavourites fragmentFavourites) {
        return new FavouritesClickListener(fragmentFavourites);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onCustomViewClick(view);
    }
}
