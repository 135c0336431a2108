/*
 * Connects the tutorial view's next control to a click handler through ButterKnife's debouncing
 * base class, which calls doClick for each click it accepts.
 */
package vc.k908.drabetro.ui.misc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavouritesNextClickListener extends DebouncingOnClickListener {
    final FavouritesTutorialView$$ViewBinder binder;
    final FavouritesTutorialView view;

    FavouritesNextClickListener(FavouritesTutorialView$$ViewBinder binder, FavouritesTutorialView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View clicked) {
        // The clicked view is ignored and the stored tutorial view advances.
        view.onNext();
    }
}
