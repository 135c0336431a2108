/*
 * Click listener, built through its static factory, that passes each click and its view to the
 * given PersistentSearchView's onDimClick. It keeps no state beyond that view reference.
 */
package vc.k908.drabetro.ui.items_search;

import android.view.View;

final class PersistentSearchClickListener implements View.OnClickListener {
    private final PersistentSearchView persistentSearchView;

    private PersistentSearchClickListener(PersistentSearchView persistentSearchView) {
        this.persistentSearchView = persistentSearchView;
    }

    public static View.OnClickListener create(PersistentSearchView persistentSearchView) {
        return new PersistentSearchClickListener(persistentSearchView);
    }

    @Override public void onClick(View view) {
        persistentSearchView.onDimClick(view);
    }
}
