/*
 * Runnable that calls searchBox.hideKeyboard when run, so that call can be handed wherever a
 * Runnable is expected; built only through create.
 */
package vc.k908.drabetro.customs.ui;

final class SearchBoxTaskE implements Runnable {

    private final SearchBox searchBox;


    private SearchBoxTaskE(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public static Runnable create(SearchBox searchBox) {
        return new SearchBoxTaskE(searchBox);
    }

    @Override
    public void run() {
        searchBox.hideKeyboard();
    }

}
