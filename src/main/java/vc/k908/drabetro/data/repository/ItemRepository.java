/*
 * Loads an ItemFilter for a region from two sources, a local deal table read through the content
 * provider and a notifications API, and lets SourceMerger pick or combine them. Both paths run on
 * the IO scheduler and deliver on the main thread. Every value either path emits is put in the
 * shared LruCache keyed by its city. The API path also inserts it into the database, so a later
 * database read can serve it.
 */
package vc.k908.drabetro.data.repository;

import android.app.Application;

import com.google.gson.JsonObject;

import rx.Observable;

import vc.k908.drabetro.data.api.service.NotificationApi;
import vc.k908.drabetro.data.mapping.CacheStore;
import vc.k908.drabetro.models.ItemFilter;
import vc.k908.drabetro.provider.deal.DealCursor;
import vc.k908.drabetro.provider.deal.DealQuery;

public class ItemRepository {
    private android.support.v4.util.LruCache<String, ItemFilter> cache;
    CacheStore dbStore;
    Application application;
    private NotificationApi apiClient;

    public ItemRepository(Application application, NotificationApi apiClient, CacheStore dbStore,
                          android.support.v4.util.LruCache<String, ItemFilter> cache) {
        this.application = application;
        this.apiClient = apiClient;
        this.dbStore = dbStore;
        this.cache = cache;
    }

    public Observable<ItemFilter> load(String region) {
        return load(region, 0);
    }

    /**
     * sources selects the SourceMerger mode; the default 0 concatenates database then API and
     * keeps the first value, so a database hit means the API is never subscribed.
     */
    public Observable<ItemFilter> load(String region, int sources) {
        return new SourceMerger<>(sources, loadFromDb(region), loadFromApi(region)).merge();
    }

    private Observable<ItemFilter> loadFromDb(String region) {
        final ItemFilter cachedItem = cache.get(region);
        return Observable.create(new Observable.OnSubscribe<ItemFilter>() {
            @Override
            public void call(rx.Subscriber<? super ItemFilter> subscriber) {
                // The query runs on each subscription, not when the observable is built, so every
                // subscriber reads the table afresh on the IO thread.
                DealCursor dealCursor = new DealQuery().whereTtnIn(region).query(application);
                subscriber.onNext(dbStore.fromCursor(dealCursor));
                subscriber.onCompleted();
            }
        })
                .filter(new rx.functions.Func1<ItemFilter, Boolean>() {
                    @Override
                    public Boolean call(ItemFilter itemFilter) {
                        return isPresent(itemFilter);
                    }
                })
                .doOnNext(new rx.functions.Action1<ItemFilter>() {
                    @Override
                    public void call(ItemFilter itemFilter) {
                        putCache(itemFilter);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    static Boolean isPresent(ItemFilter itemFilter) {
        return itemFilter != null;
    }

    /**
     * Converts the raw JSON through CacheStore, then caches and inserts each result before it
     * reaches the subscriber; both side effects run on the IO thread because they come before
     * observeOn.
     */
    private Observable<ItemFilter> loadFromApi(final String region) {
        return apiClient.getDealNotifications(region)
                .map(new rx.functions.Func1<JsonObject, ItemFilter>() {
                    @Override
                    public ItemFilter call(final JsonObject itemFilter) {
                        return toModel(itemFilter);
                    }
                })
                .doOnNext(new rx.functions.Action1<ItemFilter>() {
                    @Override
                    public void call(ItemFilter item) {
                        putCache(item);
                    }
                })
                .doOnNext(new rx.functions.Action1<ItemFilter>() {
                    @Override
                    public void call(ItemFilter item) {
                        saveToDb(item);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private ItemFilter toModel(final JsonObject itemFilter) {
        return dbStore.parseNotifications(itemFilter);
    }

    /**
     * Keyed by the filter's city field, not by the region argument the load was called with.
     */
    private void putCache(ItemFilter value) {
        cache.put(value.city, value);
    }

    private void saveToDb(ItemFilter value) {
        dbStore.toDealValues(value).insert(application);
    }
}
