/*
 * Toggles an item's favourite state on the server and mirrors the change in a local content
 * provider table. setFavorite picks the remote call and runs it on the IO scheduler. It then
 * passes the response through applyFavoriteChange and delivers the result on the Android main
 * thread.
 */
package vc.k908.drabetro.data.repository;

import android.content.ContentResolver;

import rx.Observable;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedSelection;
import vc.k908.drabetro.provider.favourite_used.FavouriteUsedValues;
import vc.k908.drabetro.support.util.DeviceUtils;

public class FavoriteRepository {

    private FavouritesApi api;

    public FavoriteRepository(FavouritesApi api) {
        this.api = api;
    }

    public Observable<RewardResponse> setFavorite(final ApiItem item, final boolean favourite) {
        Observable<RewardResponse> action;
        // The flag is the current state: true means the item is already a favourite, so it is
        // removed, and false adds it.
        if (favourite) {
            action = api.removeFavourite(item.itemId.longValue());
        } else {
            action = api.addFavourite(item.itemId.longValue());
        }
        return action.map(
                response -> applyFavoriteChange(favourite, item, response))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    static RewardResponse applyFavoriteChange(boolean favourite, ApiItem item, RewardResponse response) {
        // Runs before any local write, so an error response leaves the local table untouched.
        response.throwIfError();
        ContentResolver venderCr = DrabetroApp.getAppContext().getContentResolver();
        // Adding inserts a full row stamped with server time; removing only clears the favourite
        // column of rows matching the item id and keeps those rows.
        if (!favourite) {
            FavouriteUsedValues record = item.toRecord();
            record.setFavouriteDate(DeviceUtils.getServerTime());
            record.insert(venderCr);
        } else {
            FavouriteUsedValues values = new FavouriteUsedValues();
            values.setFavourite(false);
            values.update(venderCr, new FavouriteUsedSelection().whereUsedId(item.itemId));
        }
        return response;
    }
}
