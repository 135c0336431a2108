/*
 * Click listener built only through create that forwards each click, with the clicked view, to
 * searchBox.onIconClick; it holds no state beyond the SearchBox reference.
 */
package vc.k908.drabetro.customs.ui;

import android.view.View;

final class SearchBoxFirstClickListener implements View.OnClickListener {

    private final SearchBox searchBox;

    private SearchBoxFirstClickListener(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public static View.OnClickListener create(SearchBox searchBox) {
        return new SearchBoxFirstClickListener(searchBox);
    }

    @Override
    public void onClick(View v) {
        searchBox.onIconClick(v);
    }

}
