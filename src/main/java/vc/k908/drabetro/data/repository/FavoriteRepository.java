package vc.k908.drabetro.data.repository;

import android.content.ContentResolver;

import rx.g_2;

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

    /**
     * favourite is the current state: true removes the favourite remotely, false adds it.
     * item.itemId must be non-null.
     */
    public g_2<RewardResponse> setFavorite(final ApiItem item, final boolean favourite) {
        g_2<RewardResponse> action;
        if (favourite) {
            action = api.removeFavourite(item.itemId.longValue());
        } else {
            action = api.addFavourite(item.itemId.longValue());
        }
        return action.d(
                response -> applyFavoriteChange(favourite, item, response))
                .b(rx.h.e_2.d())
                .a(rx.a.b.a_2.a());
    }

    static RewardResponse applyFavoriteChange(boolean favourite, ApiItem item, RewardResponse response) {
        // Runs first, so an error response leaves the local favourites table untouched.
        response.throwIfError();
        ContentResolver venderCr = DrabetroApp.getAppContext().getContentResolver();
        if (!favourite) {
            FavouriteUsedValues record = item.toRecord();
            record.setFavouriteDate(DeviceUtils.getServerTime());
            record.update(venderCr);
        } else {
            // Removing only clears the flag on rows matching itemId; adding rewrites the whole
            // record with the server time.
            FavouriteUsedValues values = new FavouriteUsedValues();
            values.setFavourite(false);
            values.update3(venderCr, new FavouriteUsedSelection().whereUsedId(item.itemId));
        }
        return response;
    }
}
