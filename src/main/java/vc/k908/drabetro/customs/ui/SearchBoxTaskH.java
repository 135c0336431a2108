/*
 * Runnable that calls searchBox.showList when run, so that call can be handed wherever a Runnable
 * is expected; built only through create.
 */
package vc.k908.drabetro.customs.ui;

final class SearchBoxTaskH implements Runnable {

    private final SearchBox searchBox;


    private SearchBoxTaskH(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public static Runnable create(SearchBox searchBox) {
        return new SearchBoxTaskH(searchBox);
    }

    @Override
    public void run() {
        searchBox.showList();
    }

}
