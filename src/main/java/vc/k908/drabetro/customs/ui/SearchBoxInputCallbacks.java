/*
 * Bridges SearchBoxEditText callbacks to searchBox.callbacks: a back press reports cancellation
 * and returns true, consuming the event, while the search action submits the current text of
 * searchInput as a String.
 */
package vc.k908.drabetro.customs.ui;

import vc.k908.drabetro.ui.misc.SearchBoxEditText;

class SearchBoxInputCallbacks implements SearchBoxEditText.SearchBoxCallbacks {

    final SearchBox searchBox;

    SearchBoxInputCallbacks(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public boolean onBackPressed() {
        searchBox.callbacks.onSearchCancelled();
        return true;
    }

    @Override
    public void onSearch() {
        searchBox.callbacks.onSearchSubmitted(searchBox.searchInput.getText().toString());
    }
}
