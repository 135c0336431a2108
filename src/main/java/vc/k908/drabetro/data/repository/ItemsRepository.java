/*
 * Wraps the used-items API for the UI. It fetches one or many items, pages through lists,
 * searches, posts items, uploads photos, renews items and marks them sold or unsold. Every public
 * method returns an Observable that subscribes on the IO scheduler and delivers on the Android
 * main thread. Most methods unwrap the response into the value the caller needs. Several chains
 * first pass each response through a shared doOnNext callback.
 */
package vc.k908.drabetro.data.repository;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observable;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ItemResponse;
import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.api.response.RenewResponse;
import vc.k908.drabetro.data.api.response.UsedIdResponse;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.models.list.ItemsResponse;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.ui.add_edit_used.UsedContainer;

public class ItemsRepository {

    /**
     * Page size sent with every paged request; callers supply only the offset or page on top of
     * it.
     */
    private static final int ITEMS_PER_PAGE = 20;

    private UsedItemsApi api;


    public ItemsRepository(UsedItemsApi api) {
        this.api = api;
    }

    public Observable<ApiItem> getItem(final long itemId) {
        return api.getUsedItem(1, itemId)
                .map(response -> extractItem(response))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static ApiItem extractItem(ItemResponse response) {
        return response.item;
    }

    /**
     * Flattens the UsedContainer into separate API arguments through its getters; the response
     * passes through CloseableSubscriberC before delivery and is emitted unchanged.
     */
    public Observable<UsedIdResponse> postUsed(UsedContainer item) {
        return api.addEditUsed(item.title,
                item.description,
                item.getConditionIdString(),
                item.category.categoryId,
                item.getNewFlag(),
                item.getBrandName(),
                item.getSizeIdsCsv(),
                item.getAudienceId(),
                item.getGenderId(),
                item.getPhotoIdsCsv(),
                item.getItemIdOrNull())
                .doOnNext(CloseableSubscriberC.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<ItemsResponse> getPendingItems(boolean pendingItems, int page) {
        // The boolean is sent as 1 or 0; the cast only narrows the emitted type and fails with
        // ClassCastException if the API emits anything other than an ItemsResponse.
        return api.getMyUsedItems(1, pendingItems ? 1 : 0, ITEMS_PER_PAGE, page)
                .cast(ItemsResponse.class)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Emits only the items list of the response, so any other response fields are dropped.
     */
    public Observable<ArrayList<ApiItem>> getItemsRange(long parentItemId, int duration, int subscription) {
        return api.getSimilarUsedItems(1, parentItemId, duration, subscription, 1)
                .map(response -> extractItems(response))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    static ArrayList<ApiItem> extractItems(ItemsResponse response) {
        return response.items;
    }

    public Observable<String> uploadImage(byte[] rawImage) {
        okhttp3.RequestBody photoBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), rawImage);
        return api.uploadPhoto(photoBody).map(response -> extractTmpName(response)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    static String extractTmpName(JsonObject response) {
        // Runs before tmp_name is read, so an error reply is handled by checkForError first; if
        // the field is still absent, get returns null and the chain errors.
        DrabetroApiService.checkForError(response);
        return response.get("tmp_name").getAsString();
    }

    /**
     * offset is passed straight through with the fixed page size of 20, and only the items list is
     * emitted.
     */
    public Observable<ArrayList<ApiItem>> getItemsPage(long source, int offset) {
        return this.api.getUserUsedItems(1, source, ITEMS_PER_PAGE, offset)
                .map(response -> getItems(response))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static ArrayList<ApiItem> getItems(ItemsResponse response) {
        return response.items;
    }

    /**
     * Unlike searchItemsByPage, this variant sends the bundle's count and title and no page type;
     * both share the filter fields, the sort value and the page size.
     */
    public Observable<ItemsResponse> searchItems(ItemsSearchBundle itemsSearchBundle, FiltersBundle filtersBundle, int offset) {
        return api.searchUsedItemsByQuery(1,
                itemsSearchBundle.getCount(),
                itemsSearchBundle.title,
                filtersBundle.getBrandId(),
                filtersBundle.condition.getLegacyCode(),
                filtersBundle.getMinPrice(),
                filtersBundle.getMaxPrice(),
                filtersBundle.getFirstFilterValue(),
                filtersBundle.getSecondFilterValue(),
                filtersBundle.getRegionId(),
                filtersBundle.sort.getApiValue(), ITEMS_PER_PAGE, offset)
                .cast(ItemsResponse.class)
                .doOnNext(ModelSubscriberG.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<ItemsResponse> searchItemsByPage(int pageType, FiltersBundle filtersBundle, int offset) {
        return api.searchUsedItems(1,
                filtersBundle.getBrandId(),
                filtersBundle.condition.getLegacyCode(),
                filtersBundle.getMinPrice(),
                filtersBundle.getMaxPrice(),
                filtersBundle.getFirstFilterValue(),
                filtersBundle.getSecondFilterValue(),
                filtersBundle.getRegionId(),
                filtersBundle.sort.getApiValue(), ITEMS_PER_PAGE, offset, pageType)
                .cast(ItemsResponse.class)
                .doOnNext(ModelSubscriberH.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * LimitSubscriberI sees the whole RenewResponse before the chain reduces it to the date.
     */
    public Observable<Long> renewItem(Long itemId) {
        // Emits nextRenewDate from the renew response.
        return api.renewUsed(itemId)
                .doOnNext(LimitSubscriberI.getInstance())
                .map(response -> extractNextRenewDate(response))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static Long extractNextRenewDate(RenewResponse response) {
        return response.nextRenewDate;
    }

    /**
     * markSold and markUnsold differ only in endpoint and doOnNext callback; the BaseResponse is
     * delivered unchanged.
     */
    public Observable<BaseResponse> markSold(Long id) {
        return api.markSold(id).doOnNext(CloseableSubscriber.getInstance()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> markUnsold(Long id) {
        return api.markUnsold(id).doOnNext(CloseableSubscriberB.getInstance()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
