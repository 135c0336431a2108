/*
 * Takes the loaded view model and stores it on the presenter. It then binds and shows it, shows
 * any reward, and requests page 0. A load error shows its message in the view.
 */
package vc.k908.drabetro.ui.item;

import vc.k908.drabetro.network.ErrorSubscriber;

class ItemLoadSubscriber extends ErrorSubscriber {

    final ItemPresenter presenter;

    ItemLoadSubscriber(ItemPresenter presenter) {
        this.presenter = presenter;
    }


    public void onModelLoaded(ItemPresenter.ItemViewModel model) {
        super.onNext(model);

        presenter.viewModel = model;

        presenter.getView().bindViewModel(model);
        presenter.getView().showContent();

        presenter.showRewardIfAny();

        presenter.loadPage(0);
    }


    @Override
    protected void showMessageWithCode(final String errorMessage, int errorCode) {
        super.showMessageWithCode(errorMessage, errorCode);

        presenter.getView().showError(errorMessage);
    }

    @Override
    public void onNext(Object item) {
        // Every emission is cast to ItemViewModel, so any other type throws ClassCastException.
        onModelLoaded((ItemPresenter.ItemViewModel) item);
    }
}
