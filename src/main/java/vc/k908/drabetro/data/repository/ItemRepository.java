package vc.k908.drabetro.data.repository;

import android.app.Application;

import com.google.gson.JsonObject;

import rx.g_2;

import vc.k908.drabetro.data.api.service.NotificationApi;
import vc.k908.drabetro.data.mapping.CacheStore;
import vc.k908.drabetro.models.ItemFilter;
import vc.k908.drabetro.provider.deal.DealCursor;
import vc.k908.drabetro.provider.deal.DealQuery;

public class ItemRepository {
    private android.support.v4.f.g<String, ItemFilter> cache;
    CacheStore dbStore;
    Application application;
    private NotificationApi apiClient;

    public ItemRepository(Application application, NotificationApi apiClient, CacheStore dbStore,
                          android.support.v4.f.g<String, ItemFilter> cache) {
        this.application = application;
        this.apiClient = apiClient;
        this.dbStore = dbStore;
        this.cache = cache;
    }

    public g_2<ItemFilter> load(String region) {
        return load(region, 0);
    }

    public g_2<ItemFilter> load(String region, int sources) {
        // Both the database and the network pipelines are built on every call, whatever the mode;
        // the mode only picks what is returned.
        return new SourceMerger<>(sources, loadFromDb(region), loadFromApi(region)).merge();
    }

    private g_2<ItemFilter> loadFromDb(String region) {
        final ItemFilter cachedItem = cache.get(region);
        return g_2.a(new g_2.b_2<ItemFilter>() {
            @Override
            public void call(rx.ah<? super ItemFilter> subscriber) {
                DealCursor dealCursor = new DealQuery().whereTtnIn(region).query2(application);
                subscriber.a_(dbStore.fromCursor(dealCursor));
                subscriber.c_();
            }
        })
                .b(new rx.c.e_2<ItemFilter, Boolean>() {
                    @Override
                    public Boolean call(ItemFilter itemFilter) {
                        return isPresent(itemFilter);
                    }
                })
                .c(new rx.c.b_2<ItemFilter>() {
                    @Override
                    public void call(ItemFilter itemFilter) {
                        putCache(itemFilter);
                    }
                })
                .b(rx.h.e_2.d())
                .a(rx.a.b.a_2.a());
    }

    static Boolean isPresent(ItemFilter itemFilter) {
        return itemFilter != null;
    }

    private g_2<ItemFilter> loadFromApi(final String region) {
        return apiClient.getDealNotifications(region)
                .d(new rx.c.e_2<JsonObject, ItemFilter>() {
                    @Override
                    public ItemFilter call(final JsonObject itemFilter) {
                        return toModel(itemFilter);
                    }
                })
                .c(new rx.c.b_2<ItemFilter>() {
                    @Override
                    public void call(ItemFilter item) {
                        putCache(item);
                    }
                })
                .c(new rx.c.b_2<ItemFilter>() {
                    @Override
                    public void call(ItemFilter item) {
                        saveToDb(item);
                    }
                })
                .b(rx.h.e_2.d())
                .a(rx.a.b.a_2.a());
    }

    private ItemFilter toModel(final JsonObject itemFilter) {
        return dbStore.fromJson(itemFilter);
    }

    /**
     * The key is the item's own region, not the region that was requested, so later lookups hit
     * only when the two agree.
     */
    private void putCache(ItemFilter value) {
        cache.put(value.region, value);
    }

    private void saveToDb(ItemFilter value) {
        dbStore.store(value).save(application);
    }
}
