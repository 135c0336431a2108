/*
 * Finishes a publish or hide request for the current item. On completion it updates the sold flag,
 * rebinds the header and hides progress with one of two fixed messages. On error it hides progress
 * with no message and shows the error as a toast.
 */
package vc.k908.drabetro.ui.item;

import drabetro.support.ToastHelper;
import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.network.ErrorSubscriber;

class ItemVisibilitySubscriber extends ErrorSubscriber<BaseResponse> {

    final ItemPresenter presenter;
    final boolean published;

    ItemVisibilitySubscriber(ItemPresenter presenter, boolean published) {
        this.presenter = presenter;
        this.published = published;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

        // A published value of true clears sold and false sets it. The header is rebound
        // afterwards so it shows the new state.
        presenter.viewModel.item.sold = !published;

        presenter.getView().itemHeader.bindItem(presenter.viewModel.item, presenter.viewModel.user);
        presenter.getFragment().hideProgress(published ? "Объявление доступно для просмотра" : "Объявление скрыто");

    }

    @Override
    protected void showMessageWithCode(String errorMessage, int errorCode) {
        presenter.getFragment().hideProgress(null);
        ToastHelper.showToast(errorMessage);
    }
}
