/*
 * Forwards list item clicks unchanged, with parent, view, position and id, to
 * searchBox.onItemClick, so the SearchBox handles selection itself; the private constructor leaves
 * the static create factory as the only way to build one.
 */
package vc.k908.drabetro.customs.ui;

import android.view.View;
import android.widget.AdapterView;

final class SearchBoxItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchBox searchBox;

    private SearchBoxItemClickListener(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public static AdapterView.OnItemClickListener create(SearchBox searchBox) {
        return new SearchBoxItemClickListener(searchBox);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        searchBox.onItemClick(parent, view, position, id);
    }

}
