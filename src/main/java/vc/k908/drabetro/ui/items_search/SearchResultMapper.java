/*
 * Raw Func1 for ItemsSearchRepository.searchItems that casts each emitted value to SearchResponse,
 * so any other type throws ClassCastException. It then stamps the suggestions with the stored
 * query through mapItems.
 */
package vc.k908.drabetro.ui.items_search;

final class SearchResultMapper implements rx.functions.Func1 {
    private final String query;

    private SearchResultMapper(String query) {
        this.query = query;
    }

    public static rx.functions.Func1 create(String query) {
        return new SearchResultMapper(query);
    }

    @Override public Object call(Object searchResponse) {
        return ItemsSearchRepository.mapItems(query, (SearchResponse) searchResponse);
    }
}
