/*
 * Bridges ItemsSearchRepository's callback-style favorites query into an RxJava Observable:
 * nothing is queried until subscription, and each subscriber starts its own query.
 */
package vc.k908.drabetro.ui.items_search;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

import vc.k908.drabetro.models.BrandSuggestion;

/**
 * Emits the saved search queries of ItemsSearchRepository when subscribed.
 */
final class ItemsSearchCallback implements Observable.OnSubscribe<ArrayList<BrandSuggestion>> {
    private final ItemsSearchRepository repository;

    private ItemsSearchCallback(ItemsSearchRepository repository) {
        this.repository = repository;
    }

    static Observable.OnSubscribe<ArrayList<BrandSuggestion>> create(ItemsSearchRepository repository) {
        return new ItemsSearchCallback(repository);
    }

    @Override
    public void call(Subscriber<? super ArrayList<BrandSuggestion>> subscriber) {
        // The subscriber itself is handed over, so the repository decides when to emit, complete
        // or fail.
        repository.queryFavorites(subscriber);
    }
}
