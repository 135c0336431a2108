/*
 * Presenter contract behind PersistentSearchView; SearchBoxListener forwards the search box's
 * events to these methods.
 */
package vc.k908.drabetro.ui.items_search;

public interface PersistentSearchPresenter {

    void showPage(int i);

    void onSearchQuery(String query);

    void onSearchFocusChanged(boolean focused);

    void onSearchTextChanged(String text);

    void onSearchBack();

    void onSearchOpened();

    void onSearchClosed();

}
