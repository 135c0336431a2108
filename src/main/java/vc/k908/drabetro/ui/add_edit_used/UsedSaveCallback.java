/*
 * Subscriber for saving a listing. Its success path is split across two callbacks: onNext records
 * the saved id and reward on the presenter, and onCompleted uses them to open the item screen and
 * close the editor. Under the Rx contract, onError and onCompleted exclude each other, so a failed
 * save keeps the editor open with a toast and restores the content view instead.
 */
package vc.k908.drabetro.ui.add_edit_used;

import vc.k908.drabetro.data.api.response.UsedIdResponse;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.ui.item.ItemActivity;

class UsedSaveCallback extends ActionSubscriber {

    final AddEditUsedPresenter presenter;

    UsedSaveCallback(final AddEditUsedPresenter presenter, String msg, String tag) {
        super(msg, tag);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        onSaveSuccess((UsedIdResponse) o);
    }

    /**
     * The returned usedId replaces the container's itemId. This is how a new listing (id 0) gets
     * its real id before onCompleted reads it.
     */
    public void onSaveSuccess(UsedIdResponse responce) {
        super.onNext(responce);
        presenter.container.itemId = responce.usedId;
        presenter.reward = responce.reward;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.getView().showContent();
        ToastHelper.showToast(ErrorMessages.getErrorMessage(e));
    }

    @Override
    public void onCompleted() {
        // This relies on onNext having run already. Otherwise the item screen is opened with the
        // container's previous itemId and a reward that was never set by this save.
        super.onCompleted();
        ItemActivity.start(presenter.getActivity(), AppPrefs.getMyId(), presenter.container.itemId, presenter.container.title, presenter.reward);
        presenter.getActivity().finish();
    }
}
