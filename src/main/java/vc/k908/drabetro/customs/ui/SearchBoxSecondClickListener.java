/*
 * Click listener that passes each click and its view to searchBox.onClearClick; the private
 * constructor leaves create as the only way to build one.
 */
package vc.k908.drabetro.customs.ui;

import android.view.View;

final class SearchBoxSecondClickListener implements View.OnClickListener {

    private final SearchBox searchBox;

    private SearchBoxSecondClickListener(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public static View.OnClickListener create(SearchBox searchBox) {
        return new SearchBoxSecondClickListener(searchBox);
    }

    @Override
    public void onClick(View v) {
        searchBox.onClearClick(v);
    }

}
