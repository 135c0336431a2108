/*
 * Subscriber for one favorite toggle. It remembers the row position and the state before the tap,
 * shows any reward from a response, and can undo the row change when an error message arrives.
 */
package vc.k908.drabetro.ui.catalog_category;

import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.network.ActionSubscriber;
import drabetro.support.ToastHelper;

class FavoriteCallback extends ActionSubscriber<RewardResponse> {
    final BaseCatalogCategoryFragment fragment;
    final int position;
    final boolean favorite;

    FavoriteCallback(BaseCatalogCategoryFragment fragment, String name, int position, boolean favorite) {
        super(name);
        this.fragment = fragment;
        this.position = position;
        this.favorite = favorite;
    }

    @Override
    public void onNext(RewardResponse data) {
        super.onNext(data);
        data.showReward(fragment.getFragmentManager());
    }

    @Override
    protected void showMessageWithCode(String message, int errorCode) {
        super.showMessageWithCode(message, errorCode);
        // For any code other than 10034 the message is toasted and the row returns to its earlier
        // state; with 10034 the toggled state stays.
        if (errorCode != 10034) {
            ToastHelper.showToast(message);
            fragment.setFavorite(position, favorite);
        }
    }
}
