package vc.k908.drabetro.ui.items_search;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

import vc.k908.drabetro.models.Brand2;

/**
 * Emits the saved search queries of ItemsSearchRepository when subscribed.
 */
final class ItemsSearchCallback implements Observable.OnSubscribe<ArrayList<Brand2>> {
    private final ItemsSearchRepository repository;

    private ItemsSearchCallback(ItemsSearchRepository repository) {
        this.repository = repository;
    }

    static Observable.OnSubscribe<ArrayList<Brand2>> create(ItemsSearchRepository repository) {
        return new ItemsSearchCallback(repository);
    }

    @Override
    public void call(Subscriber<? super ArrayList<Brand2>> subscriber) {
        repository.queryFavorites(subscriber);
    }
}
