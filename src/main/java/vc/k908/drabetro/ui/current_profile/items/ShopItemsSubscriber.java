/*
 * Receives one page of the user's items for ItemsPresenter.loadItems. An empty first page only
 * turns further loading off; any other page, even an empty later one, goes to showItems. On error
 * the loading row shows the mapped error text.
 */
package vc.k908.drabetro.ui.current_profile.items;

import vc.k908.drabetro.models.list.ItemsResponse;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class ShopItemsSubscriber extends ActionSubscriber<ItemsResponse> {
	final ItemsPresenter presenter;
	final int page;

	ShopItemsSubscriber(ItemsPresenter presenter, String title, int page) {
		super(title);
		this.presenter = presenter;
		this.page = page;
	}

	@Override
	public void onNext(ItemsResponse itemsResponse) {
		super.onNext(itemsResponse);

		// page holds the request's offset, so 0 means the first request; count 0 there means the
		// user has no items at all.
		if (page == 0 && itemsResponse.count == 0) {
			presenter.getView().endlessScroll.setLoadMoreEnabled(false);
		}
		else {
			presenter.getView().showItems(itemsResponse.items);
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		presenter.getView().endlessScroll.setLoadingText(ErrorMessages.getErrorMessage(e));
	}
}
