/*
 * Handles the result of a favourite action for one list row. It keeps that row's position and a
 * favourite flag. On an error whose code is anything other than 10034, it shows the message as a
 * toast and writes the stored flag back into that row.
 */
package vc.k908.drabetro.ui.item;

import drabetro.support.ToastHelper;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.network.ActionSubscriber;

class FavouriteSubscriber extends ActionSubscriber<RewardResponse> {

    final ItemPresenter presenter;
    final int position;
    final boolean favourite;

    FavouriteSubscriber(ItemPresenter presenter, String actionName, int position, boolean favourite) {
        super(actionName);

        this.presenter = presenter;
        this.position = position;
        this.favourite = favourite;
    }

    @Override
    protected void showMessageWithCode(String errorMessage, int errorCode) {
        super.showMessageWithCode(errorMessage, errorCode);

        // code 10034 is not reported as an error
        if (errorCode != 10034) {
            ToastHelper.showToast(errorMessage);
            // Puts the stored flag back into the row at position so the list shows it again after
            // the failed call.
            presenter.getView().setItemFav(position, favourite);
        }
    }
}
