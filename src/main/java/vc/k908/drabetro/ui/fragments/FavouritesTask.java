/*
 * Reacts to the outcome of a favourites network action: on completion the fragment shows its
 * pending state, and on failure the base handling runs first, then the fragment shows the error
 * text with a retry option.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class FavouritesTask extends ActionSubscriber<Void> {
    final FragmentFavourites fragment;

    FavouritesTask(FragmentFavourites fragmentFavourites, String str) {
        super(str);
        this.fragment = fragmentFavourites;
    }

    @Override
    public void onCompleted() {
        this.fragment.showPending();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        this.fragment.showEmptyMessageWithRetry(ErrorMessages.getErrorMessage(th));
    }
}
