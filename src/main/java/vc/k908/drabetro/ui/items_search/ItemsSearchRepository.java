/*
 * Supplies brand suggestions from two sources: a remote suggestion query whose results are stamped
 * with the query text, and a local content-provider query over saved search entries. Both
 * observables do their work on the io scheduler and deliver on the Android main thread, so
 * subscribers can update views directly.
 */
package vc.k908.drabetro.ui.items_search;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Observable;

import vc.k908.drabetro.models.BrandSuggestion;
import vc.k908.drabetro.provider.searchquery.SearchQueryCursor;
import vc.k908.drabetro.provider.searchquery.SearchQuerySelection;

public class ItemsSearchRepository {

    private final Application application;
    private final ItemsSearchApi repository;

    public ItemsSearchRepository(Application application, ItemsSearchApi repository) {
        this.application = application;
        this.repository = repository;
    }

    public Observable<List<BrandSuggestion>> searchItems(String query) {
        return repository.getSearchSuggestions(query, 1)
                .map(SearchResultMapper.create(query))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Changes the response's suggestions in place and returns that same list. For a query "abc"
     * with three suggestions, all three come back with slug "abc" and sortOrder 1.
     */
    static List mapItems(String query, SearchResponse response) {
        ArrayList<BrandSuggestion> items = response.items;
        int size = items.size();
        BrandSuggestion item;
        for (int i = 0; i < size; i++) {
            item = items.get(i);
            item.slug = query;
            item.sortOrder = 1;
        }
        return items;
    }

    public Observable<ArrayList<BrandSuggestion>> loadFavorites() {
        return Observable.create(ItemsSearchCallback.create(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Reads at most 4 rows ordered by id into BrandSuggestions, then emits the list once and
     * completes; an empty cursor still yields one empty list. The finally block closes the cursor
     * even when building a suggestion throws.
     */
    void queryFavorites(Subscriber subscriber) {
        SearchQueryCursor cursor = new SearchQuerySelection()
                .limit(4)
                .orderById(true).queryAll(application);
        try {
            ArrayList<BrandSuggestion> brands = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    brands.add(BrandSuggestion.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            subscriber.onNext(brands);
            subscriber.onCompleted();
        } finally {
            cursor.close();
        }
    }
}
