/*
 * Load-more callback for the endless scroll listener. Each onLoadMore call runs the presenter's
 * loadFavourites with no arguments, and the listener holds no state of its own.
 */
package app.drabetro.ui.local_favourites;

import app.recyclerview.endless.ScrollLoadListener;

final class PresenterRefreshListener implements ScrollLoadListener.LoadMoreCallback {
    private final LocalFavouritesPresenter presenter;

    private PresenterRefreshListener(LocalFavouritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMore() {
        presenter.loadFavourites();
    }

    public static ScrollLoadListener.LoadMoreCallback create(LocalFavouritesPresenter presenter) {
        return new PresenterRefreshListener(presenter);
    }
}
