/*
 * Turns a click on a view into a call on LocalFavouritesProgressView: create wraps the view, and
 * each click passes the clicked view on to onNavigationClick.
 */
package app.drabetro.ui.local_favourites;

import android.view.View;

/**
 * Forwards a click on the toolbar's back arrow to the view.
 */
final class NavigationClickListener implements View.OnClickListener {
    private final LocalFavouritesProgressView view;

    private NavigationClickListener(LocalFavouritesProgressView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        view.onNavigationClick(clickedView);
    }

    public static View.OnClickListener create(LocalFavouritesProgressView view) {
        return new NavigationClickListener(view);
    }
}
