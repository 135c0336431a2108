package vc.k908.drabetro.adapters;

import android.database.Cursor;

import vc.k908.drabetro.data.api.entities.ApiUser;

/**
 * Extended {@link com.commonsware.cwac.merge.MergeAdapter} with a method that returns an {@link ApiUser} for a position.
 */
public class UserCursorAdapter extends com.commonsware.cwac.merge.MergeAdapter {
    /**
     * Never returns null: a Cursor row yields an ApiUser with only userId set, an ApiUser item is
     * returned as is, anything else an empty ApiUser.
     */
    public vc.k908.drabetro.data.api.entities.ApiUser getUser(int position) {
        Object item = getItem(position);
        ApiUser user =  new ApiUser();
        if (item instanceof Cursor) {
            user.userId = new vc.k908.drabetro.provider.user.UserCursor((Cursor) item).getUserId();
        } else if (item instanceof ApiUser) {
            user = (ApiUser) item;
        }

        return user;
    }
}
