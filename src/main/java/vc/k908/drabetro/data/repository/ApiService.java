/*
 * Loads catalog data from CatalogApi and mirrors it into content-provider tables: categories and
 * filters are replaced wholesale on each save, while rewards are read from the local table before
 * the API is tried. Reward loading is a chain: refreshRewardsIfStale yields a single null at once,
 * or defers to SubscribeAction when AppPrefs reports rewards stale; the next stage produces lists,
 * first() keeps one, and work runs on the io scheduler with results delivered on the Android main
 * thread. Each save method marks its fetch in AppPrefs only after writing rows.
 */
package vc.k908.drabetro.data.repository;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.ItemOption;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.data.api.response.FiltersResponse;
import vc.k908.drabetro.data.api.response.RewardsResponse;
import vc.k908.drabetro.data.api.service.CatalogApi;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.category.CategoryContract;
import vc.k908.drabetro.provider.filter.FilterColumns;
import vc.k908.drabetro.provider.reward.RewardColumns;
import vc.k908.drabetro.provider.reward.RewardCursor;
import vc.k908.drabetro.provider.reward.RewardSelection;
import drabetro.support.NotificationParser;
import vc.k908.drabetro.support.prefs.AppPrefs;

public class ApiService {

    CatalogApi api;
    Application context;

    public ApiService(Application context, CatalogApi api) {
        this.context = context;
        this.api = api;
    }

    public Observable<Void> loadCategories() {
        // Each categories response goes through JsonFunc, so subscribers receive Void values
        // rather than the JSON itself.
        return api.getCategories().map(JsonFunc.getInstance());
    }

    static Void saveCategories(final JsonObject resp) {
        // If checkForError throws, the delete below is never reached and the existing category
        // rows stay.
        DrabetroApiService.checkForError(resp);
        final ArrayList<ContentValues> data = new ArrayList<>();
        NotificationParser.addSubCategories(data, resp.getAsJsonArray("categories"), "", 0);
        ContentResolver cr = DrabetroApp.getAppContext().getContentResolver();
        // Delete followed by bulk insert replaces the whole table; markCategoriesFetched runs only
        // after the insert returns.
        cr.delete(CategoryContract.CONTENT_URI, null, null);
        cr.bulkInsert(CategoryContract.CONTENT_URI, data.toArray(new ContentValues[data.size()]));
        AppPrefs.markCategoriesFetched();
        return null;
    }

    public Observable<Void> syncCategories() {
        // CompleteAction sees each raw filters response before TmpNameMapper maps it; subscription
        // happens on io and results arrive on the main thread.
        return api.getFilters()
                .doOnNext(CompleteAction.getInstance())
                .map(TmpNameMapper.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes all rows of the filter table through the app-wide resolver.
     */
    static void resetCache() {
        DrabetroApp.getAppContext().getContentResolver().delete(FilterColumns.CONTENT_URI, null, null);
    }

    /**
     * Flattens each filter's values into one row per value, which replace the existing filter rows.
     */
    Void saveFilters(final FiltersResponse response) {
        final ArrayList<ContentValues> values = new ArrayList<>();
        for (Integer key : response.filters.keySet()) {
            ItemOption filter = response.filters.get(key);
            String name = filter.name;
            for (int i = 0, len = filter.values.size(); i < len; i++) {
                ItemOption.ItemOptionValue option = filter.values.get(i);
                // Every value row carries its filter's map key as rank and the filter name as
                // label; a filter under key 3 named "Color" with two values gives two rows, both
                // rank 3 and label "Color".
                option.rank = key;
                option.label = name;
                values.add(option.toRecord().build());
            }
        }
        // The table is cleared only after every row is built, so an exception inside the loop
        // leaves the old filter rows untouched.
        resetCache();
        context.getContentResolver().bulkInsert(FilterColumns.CONTENT_URI, values.toArray(new ContentValues[values.size()]));
        AppPrefs.markFiltersFetched();
        return null;
    }

    public Observable<Map<Integer, Reward>> loadRewardMap() {
        return loadRewards().map(ItemsExtractor.getInstance());
    }

    static Map indexRewardsById(ArrayList<Reward> rewards) {
        int len = rewards.size();
        // The map is sized to the list; a later reward with a repeated id overwrites the earlier
        // one, and an empty list yields an empty map.
        Map<Integer, Reward> index = new HashMap<>(len);
        for (int i = 0; i < len; i++) {
            Reward item = rewards.get(i);
            index.put(item.id, item);
        }
        return index;
    }

    static Reward rewardById(int id, Map index) {
        // The int id boxes to an Integer key matching the index; an id not present yields null.
        return (Reward) index.get(id);
    }

    public Observable<Reward> loadReward(int id) {
        return loadRewardMap().map(IndexedMapFunc.create(id));
    }

    public Observable<ArrayList<Reward>> loadRewards() {
        return refreshRewardsIfStale()
                .flatMap(VoidResultFunc.create(this))
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    Observable loadRewardsMerged(final Void voidBlock) {
        // concat subscribes to the API source only after the database source completes, so the
        // stored list is offered first; ListFunc then drops lists it rejects.
        return Observable.concat(loadRewardsFromDb(), fetchRewardsFromApi())
                .filter(ListFunc.getInstance());
    }

    static Boolean isLoaded(ArrayList<Reward> items) {
        // queryRewards emits null for an empty table, so false here means no rewards are stored
        // yet.
        return items != null;
    }

    private Observable<Void> refreshRewardsIfStale() {
        // Both branches are Observables of Void; the non-stale branch emits a single null and
        // completes at once.
        return AppPrefs.isRewardsStale() ? Observable.create(SubscribeAction.forService(this)) : Observable.just((Void) null);
    }

    void clearRewardsCache(Subscriber<? super Void> subscriber) {
        // Deletes every reward row, then emits exactly one null so a downstream stage runs once.
        context.getContentResolver().delete(RewardColumns.contentUri, null, null);
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    private Observable<ArrayList<Reward>> fetchRewardsFromApi() {
        return api.getRewards(1, 50, 0)
                .map(ResolveFunc.forService(this))
                .map(MapFunc.getInstance());
    }

    RewardsResponse saveRewards(RewardsResponse response) {
        int len = response.rewards.size();
        ArrayList<ContentValues> values = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            values.add(response.rewards.get(i).toRecord().build());
        }
        // Rows are added without deleting existing ones; an empty rewards list still marks rewards
        // fetched, and the response is returned unchanged so the chain can keep mapping it.
        context.getContentResolver().bulkInsert(RewardColumns.contentUri, values.toArray(new ContentValues[len]));
        AppPrefs.markRewardsFetched();
        return response;
    }

    static ArrayList extractRewards(RewardsResponse response) {
        return response.rewards;
    }

    private Observable<ArrayList<Reward>> loadRewardsFromDb() {
        return Observable.create(SubscriberAction.forService(this));
    }

    void queryRewards(Subscriber<? super ArrayList<Reward>> subscriber) {
        RewardCursor c = new RewardSelection().queryAll(context.getContentResolver());
        // items stays null when the cursor has no rows, telling an empty table apart from a list.
        ArrayList<Reward> items = null;
        if (c.moveToFirst()) {
            int size = c.getCount();
            items = new ArrayList<>(size);
            do {
                final Reward reward = Reward.fromCursor(c);
                items.add(reward);
            } while (c.moveToNext());
        }
        // The cursor is closed before anything is emitted, so subscribers never hold it open.
        c.close();
        subscriber.onNext(items);
        subscriber.onCompleted();
    }
}
