/*
 * Turns SearchBox callbacks into calls on the view's presenter, which is read at each event and so
 * must be injected first. Submitted text goes to onSearchTextChanged and each query text change to
 * onSearchQuery. Cancel closes the search, navigation goes back, a selected position shows that
 * page, and focus changes pass straight through.
 */
package vc.k908.drabetro.ui.items_search;

import vc.k908.drabetro.customs.ui.SearchBox;

class SearchBoxListener implements SearchBox.SearchCallbacks {
    final PersistentSearchView persistentSearchView;

    SearchBoxListener(PersistentSearchView persistentSearchView) {
        this.persistentSearchView = persistentSearchView;
    }

    @Override
    public void onSearchSubmitted(String text) {
        persistentSearchView.presenter.onSearchTextChanged(text);
    }

    @Override
    public void onSearchCancelled() {
        persistentSearchView.presenter.onSearchClosed();
    }

    @Override
    public void onNavigationClick() {
        persistentSearchView.presenter.onSearchBack();
    }

    @Override
    public void onItemSelected(int position) {
        persistentSearchView.presenter.showPage(position);
    }

    @Override
    public void onQueryTextChanged(String text) {
        persistentSearchView.presenter.onSearchQuery(text);
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        persistentSearchView.presenter.onSearchFocusChanged(hasFocus);
    }
}
