/*
 * Receives the result of marking an item sold or unsold. On success it closes the progress with
 * the message picked by hidden and removes the item from the inner adapter by id. On error it
 * closes the progress with no message and toasts the mapped error text.
 */
package vc.k908.drabetro.ui.current_profile.items;

import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;

class ItemHideSubscriber extends ErrorSubscriber<BaseResponse> {
	final ItemsPresenter presenter;
	final boolean hidden;
	final Long itemId;

	ItemHideSubscriber(ItemsPresenter presenter, boolean hidden, Long itemId) {
		this.presenter = presenter;
		this.hidden = hidden;
		this.itemId = itemId;
	}

	@Override
	public void onNext(BaseResponse baseResponse) {
		super.onNext(baseResponse);
		presenter.getFragment().hideProgress(hidden ? "Товар скрыт" : "Товар вернут в продажу");
		presenter.getView().adapter.getAdapter().removeItem(itemId);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		presenter.getFragment().hideProgress(null);
		ToastHelper.showToast(ErrorMessages.getErrorMessage(e));
	}
}
