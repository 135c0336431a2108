/*
 * Receives the result of renewing an item. On success it closes the progress with a message, then
 * passes the item id and the emitted Long to moveItemToTop. On error it closes the progress with
 * no message and toasts the mapped error text.
 */
package vc.k908.drabetro.ui.current_profile.items;

import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;

class ItemUpdateSubscriber extends ErrorSubscriber<Long> {
	final ItemsPresenter presenter;
	final long itemId;

	ItemUpdateSubscriber(ItemsPresenter presenter, long itemId) {
		this.presenter = presenter;
		this.itemId = itemId;
	}

	@Override
	public void onNext(Long aLong) {
		super.onNext(aLong);
		presenter.getFragment().hideProgress("Товар обновлен");
		presenter.getView().adapter.getAdapter().moveItemToTop(itemId, aLong.longValue());
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		presenter.getFragment().hideProgress(null);
		ToastHelper.showToast(ErrorMessages.getErrorMessage(e));
	}
}
