package vc.k908.drabetro.ui.items_search;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import rx.ah;
import rx.g_2;

import vc.k908.drabetro.models.Brand2;
import vc.k908.drabetro.provider.searchquery.SearchQueryCursor;
import vc.k908.drabetro.provider.searchquery.SearchQuerySelection;

/**
 * Holds search suggestions from the API and recent queries from the local search query provider.
 */
public class ItemsSearchRepository {

    private final Application application;
    private final ItemsSearchApi repository;

    public ItemsSearchRepository(Application application, ItemsSearchApi repository) {
        this.application = application;
        this.repository = repository;
    }

    public g_2<List<Brand2>> searchItems(String query) {
        return repository.getSearchSuggestions(query, 1)
                .d(SearchResultMapper.create(query))
                .b(rx.h.e_2.d())
                .a(rx.a.b.a_2.a());
    }

    /**
     * Tags each suggestion with the query as slug and sortOrder 1. The list is changed in place
     * and the same list is returned. An empty list comes back empty, and items must not be null.
     */
    static List mapItems(String query, SearchResponse response) {
        ArrayList<Brand2> items = response.items;
        int size = items.size();
        Brand2 item;
        for (int i = 0; i < size; i++) {
            item = items.get(i);
            item.slug = query;
            item.sortOrder = 1;
        }
        return items;
    }

    public g_2<ArrayList<Brand2>> loadFavorites() {
        return g_2.a(ItemsSearchCallback.create(this))
                .b(rx.h.e_2.d())
                .a(rx.a.b.a_2.a());
    }

    private void queryFavorites(ah subscriber) {
        // Reads at most 4 saved queries.
        SearchQueryCursor cursor = new SearchQuerySelection()
                .limit(4)
                .orderById(true).queryAll(application);
        try {
            ArrayList<Brand2> brands = new ArrayList<>();
            // An empty cursor still emits an empty list before completing.
            if (cursor.moveToFirst()) {
                do {
                    brands.add(Brand2.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            subscriber.a_(brands);
            subscriber.c_();
        } finally {
            cursor.close();
        }
    }
}
