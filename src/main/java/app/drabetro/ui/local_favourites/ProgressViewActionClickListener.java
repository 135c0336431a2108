package app.drabetro.ui.local_favourites;

import android.view.View;

/**
 * Forwards a click on the error state's action to the view's error retry.
 */
final class ProgressViewActionClickListener implements View.OnClickListener {
    private final LocalFavouritesProgressView view;

    private ProgressViewActionClickListener(LocalFavouritesProgressView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        view.onRetryLoad(clickedView);
    }

    public static View.OnClickListener create(LocalFavouritesProgressView view) {
        return new ProgressViewActionClickListener(view);
    }
}
