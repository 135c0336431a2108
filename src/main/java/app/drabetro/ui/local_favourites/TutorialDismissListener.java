/*
 * Tutorial listener holding only the presenter. Each onTutorialFinished call triggers one
 * loadFavourites, so the first load can wait until the tutorial has been dismissed.
 */
package app.drabetro.ui.local_favourites;

import vc.k908.drabetro.ui.misc.FavouritesTutorialView;

final class TutorialDismissListener implements FavouritesTutorialView.TutorialListener {
    private final LocalFavouritesPresenter presenter;

    private TutorialDismissListener(LocalFavouritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTutorialFinished() {
        presenter.loadFavourites();
    }

    public static FavouritesTutorialView.TutorialListener create(LocalFavouritesPresenter presenter) {
        return new TutorialDismissListener(presenter);
    }
}
