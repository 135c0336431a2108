/*
 * Click listener that forwards any click to the progress view's onLoadFavourites, passing the
 * clicked View along. The same handler therefore serves whatever view it is set on.
 */
package app.drabetro.ui.local_favourites;

import android.view.View;

final class ProgressViewRetryClickListener implements View.OnClickListener {
    private final LocalFavouritesProgressView view;

    private ProgressViewRetryClickListener(LocalFavouritesProgressView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        view.onLoadFavourites(clickedView);
    }

    public static View.OnClickListener create(LocalFavouritesProgressView view) {
        return new ProgressViewRetryClickListener(view);
    }
}
