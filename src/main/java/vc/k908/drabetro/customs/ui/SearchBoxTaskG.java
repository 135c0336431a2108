/*
 * Runnable that calls searchBox.showKeyboard when run, so that call can be handed wherever a
 * Runnable is expected; built only through create.
 */
package vc.k908.drabetro.customs.ui;

final class SearchBoxTaskG implements Runnable {

    private final SearchBox searchBox;

    private SearchBoxTaskG(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public static Runnable create(SearchBox searchBox) {
        return new SearchBoxTaskG(searchBox);
    }

    @Override
    public void run() {
        searchBox.showKeyboard();
    }

}
