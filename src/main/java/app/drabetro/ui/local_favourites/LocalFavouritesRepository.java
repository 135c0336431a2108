/*
 * Keeps a content-provider cache of favourite items in front of the favourites API and exposes
 * both as RxJava Observables. loadPage reads a page from the cache when the TTL settings report it
 * fresh; otherwise it wipes the cache first, and it falls back to the network whenever the cache
 * yields null. setFavourite sends an add or remove request and passes the response to a mapper and
 * any error to an error action, both built from the same flag and item. Database steps live in
 * package-private methods that the small OnSubscribe classes call back into. Returned Observables
 * subscribe on the io scheduler and are observed on the Android main thread.
 */
package app.drabetro.ui.local_favourites;

import android.app.Application;
import android.content.ContentValues;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.response.ItemsResponse;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedColumns;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedCursor;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedSelection;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedValues;
import vc.k908.drabetro.support.util.DeviceUtils;

public class LocalFavouritesRepository {

    private FavouritesApi api;
    private Application application;
    private FavouritesCacheTtl settings;

    public LocalFavouritesRepository(Application application, FavouritesApi api, FavouritesCacheTtl settings) {
        this.application = application;
        this.api = api;
        this.settings = settings;
    }

    public Observable<ArrayList<ApiItem>> loadPage(int page) {
        // concat subscribes to the network source only after the cache source completes, and
        // first() stops at the first list that passes the filter. So a cached page of five items
        // is returned without subscribing to the network source. A null from an empty query or
        // from the wipe lets the network list through. If neither source yields a non-null list,
        // first() signals NoSuchElementException.
        return Observable.concat(loadPageSource(20, page), loadPageFromNetwork(20, page))
                .filter(NonNullFilter.getInstance())
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Serves as the loadPage filter predicate through NonNullFilter: empty lists pass, and only
     * null is dropped.
     */
    static Boolean isNonNull(ArrayList items) {
        return items != null;
    }

    /**
     * The result goes only to a new ErrorSubscriber, and nothing is returned, so the caller cannot
     * wait for the clear to finish.
     */
    public void clearLocalFavourites() {
        Observable.create(ClearDatabaseAction.create(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorSubscriber());
    }

    /**
     * Deletes only rows whose favourite flag is false, so rows still marked favourite stay. It
     * then emits null and completes to finish the Observable<Void>.
     */
    void clearDatabase(Subscriber<? super Void> subscriber) {
        new FavouriteUsedSelection().whereFavourite(false).delete(application.getContentResolver());
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    private Observable<ArrayList<ApiItem>> loadPageSource(int offset, int count) {
        // Freshness is checked when loadPage builds the chain, not at subscription, so a later
        // subscription reuses the same choice.
        return settings.isCacheFresh()
                ? loadPageFromDatabase(offset, count)
                : loadAllFromDatabase();
    }

    // Wipes the cached favourites and emits null, which the non-null filter drops
    private Observable<ArrayList<ApiItem>> loadAllFromDatabase() {
        return Observable.create(DeleteAllAction.create(this));
    }

    /**
     * Unlike clearDatabase, no favourite condition is applied, so every row is removed before the
     * null and completion.
     */
    void deleteAll(Subscriber<? super Void> subscriber) {
        new FavouriteUsedSelection().deleteAll(application);
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    private Observable<ArrayList<ApiItem>> loadPageFromDatabase(int count, int page) {
        return Observable.create(LoadPageAction.create(this, count, page));
    }

    /**
     * Rows are filtered on favourite date, with limit pageSize and the page value as offset. When
     * the cursor is empty, items stays null and the subscriber gets null, which loadPage turns
     * into a network fallback. The cursor is closed before anything is emitted.
     */
    void queryPage(int pageSize, int page, Subscriber<? super ArrayList<ApiItem>> subscriber) {
        ArrayList<ApiItem> items = null;

        FavouriteUsedCursor cursor = new FavouriteUsedSelection()
                .whereFavouriteDate(true)
                .limit(pageSize)
                .offset(page)
                .queryAll(application);

        if (cursor.moveToFirst()) {
            items = new ArrayList<ApiItem>(cursor.getCount());
            do {
                items.add(ApiItem.fromCursor(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();
        subscriber.onNext(items);
        subscriber.onCompleted();
    }

    /**
     * Each response passes through the mapper and then a doOnNext cache action built with this
     * repository, before loadPage filters it.
     */
    private Observable<ArrayList<ApiItem>> loadPageFromNetwork(int page, int offset) {
        return api.getFavourites(1, page, offset)
                .map(FavouritesResponseMapper.instance())
                .doOnNext(CacheSaveAction.of(this));
    }

    /**
     * Returns the response's list field as is, with no copy and no null check.
     */
    static ArrayList extractItems(ItemsResponse response) {
        return response.items;
    }

    /**
     * markCacheUpdated runs before the insert, so it has already run even if the insert throws.
     */
    final void storeItems(ArrayList<ApiItem> value) {
        settings.markCacheUpdated();
        insertItems(value);
    }

    private void insertItems(ArrayList<ApiItem> items) {
        // An empty list gives a zero-length array for bulkInsert; a null list throws
        // NullPointerException here.
        final int size = items.size();

        final ContentValues[] values = new ContentValues[size];

        for (int i = 0; i < size; i++) {
            values[i] = items.get(i).toRecord().build();
        }

        application.getContentResolver().bulkInsert(FavouriteUsedColumns.CONTENT_URI, values);
    }

    /**
     * With add true this calls removeFavourite, and with add false it calls addFavourite. The same
     * flag then reaches both the mapper and the error action.
     */
    public Observable<Void> setFavourite(ApiItem item, boolean add) {
        final Observable<RewardResponse> source;

        if (add) {
            source = api.removeFavourite(item.itemId);
        } else {
            source = api.addFavourite(item.itemId);
        }

        return source.map(ToggleFavouriteMapper.of(this, add, item))
                .doOnError(ToggleErrorAction.of(add, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * throwIfError runs first, so the cache changes only for an accepted response. With isFavorite
     * true, rows with the item's id get favourite set to false; otherwise the item's record is
     * inserted with the server time as its favourite date. Returns null to fit map's Void result.
     */
    Void updateFavourite(boolean isFavorite, ApiItem item, RewardResponse response) {
        response.throwIfError();

        if (isFavorite) {
            FavouriteUsedSelection selection = new FavouriteUsedSelection();
            selection.whereUsedId(new long[]{item.itemId});

            FavouriteUsedValues values = new FavouriteUsedValues();
            values.setFavourite(false);
            values.update(application, selection);
        } else {
            FavouriteUsedValues values = item.toRecord();
            values.setFavouriteDate(DeviceUtils.getServerTime());
            values.insert(application);
        }

        return null;
    }

    /**
     * Static, and reaches the database through the app context rather than an instance field. It
     * writes add into the favourite column of every row that has the item's id.
     */
    static void rollbackFavourite(boolean add, ApiItem item, Throwable error) {
        FavouriteUsedValues values = new FavouriteUsedValues();
        values.setFavourite(add);

        FavouriteUsedSelection selection = new FavouriteUsedSelection();
        selection.whereUsedId(new long[]{item.itemId});

        values.update(DrabetroApp.getAppContext().getContentResolver(), selection);
    }
}
