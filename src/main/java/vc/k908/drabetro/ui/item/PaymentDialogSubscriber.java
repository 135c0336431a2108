/*
 * Handles the response of an action on the opened item. A reward response is shown through the
 * fragment's manager. An error whose code is not 10034 shows a toast, puts the stored isFavourite
 * back on the view model's item and rebinds the header with the item captured at construction.
 */
package vc.k908.drabetro.ui.item;

import drabetro.support.ToastHelper;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.network.ActionSubscriber;

class PaymentDialogSubscriber extends ActionSubscriber {

    final ItemPresenter presenter;
    final boolean isFavourite;
    final ApiItem item;

    PaymentDialogSubscriber(ItemPresenter presenter, String actionName, boolean isFavourite, ApiItem item) {
        super(actionName);
        this.presenter = presenter;
        this.isFavourite = isFavourite;
        this.item = item;
    }

    public void onReward(RewardResponse baseResponse) {
        // super.onNext runs first so the base ActionSubscriber handles the response before the
        // reward is shown.
        super.onNext(baseResponse);

        baseResponse.showReward(presenter.getFragment().getFragmentManager());
    }


    @Override
    protected void showMessageWithCode(String errorMessage, int errorCode) {
        super.showMessageWithCode(errorMessage, errorCode);

        // code 10034 is not reported as an error
        if (errorCode != 10034) {
            ToastHelper.showToast(errorMessage);

            //rollback item change
            presenter.viewModel.item.isFavourite = isFavourite;
            presenter.getView().itemHeader.bindItem(item, presenter.viewModel.user);
        }
    }

    @Override
    public void onNext(Object baseResponse) {
        // Every emission is cast to RewardResponse, so another type throws ClassCastException.
        onReward((RewardResponse) baseResponse);
    }
}
