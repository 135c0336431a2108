/*
 * Drives a PersistentSearchView's dim overlay during an animation: the overlay becomes visible as
 * the animation starts, and once it ends its clickability is set to the flag given at
 * construction.
 */
package vc.k908.drabetro.ui.items_search;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class DimBackgroundAnimationListener implements ViewPropertyAnimatorListener {
    final PersistentSearchView persistentSearchView;
    final boolean clickable;

    DimBackgroundAnimationListener(PersistentSearchView persistentSearchView, boolean clickable) {
        this.persistentSearchView = persistentSearchView;
        this.clickable = clickable;
    }

    @Override
    public void onAnimationStart(View view) {
        persistentSearchView.dimBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(View view) {
        persistentSearchView.dimBackground.setClickable(clickable);
    }

    /**
     * Cancellation adds no step of its own, so clickability is only set by onAnimationEnd.
     */
    @Override
    public void onAnimationCancel(View view) {

    }
}
