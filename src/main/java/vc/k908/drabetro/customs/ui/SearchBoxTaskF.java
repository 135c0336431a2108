/*
 * Runnable that calls searchBox.hideList when run, so that call can be handed wherever a Runnable
 * is expected; built only through create.
 */
package vc.k908.drabetro.customs.ui;

final class SearchBoxTaskF implements Runnable {

    private final SearchBox searchBox;

    private SearchBoxTaskF(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public static Runnable create(SearchBox searchBox) {
        return new SearchBoxTaskF(searchBox);
    }

    @Override
    public void run() {
        searchBox.hideList();
    }

}
