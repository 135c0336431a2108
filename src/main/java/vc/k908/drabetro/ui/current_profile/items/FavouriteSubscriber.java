/*
 * Handles the reply to a favourite add or remove request started by
 * ItemsPresenter.toggleFavourite. A reply carrying a reward stores the reward id in the
 * presenter's sessionStore pref. An error message with any code other than 10034 is toasted and
 * the star on the list is set back.
 */
package vc.k908.drabetro.ui.current_profile.items;

import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.network.ActionSubscriber;
import drabetro.support.ToastHelper;

class FavouriteSubscriber extends ActionSubscriber<RewardResponse> {
	final ItemsPresenter presenter;
	final int page;
	final boolean isFavourite;

	FavouriteSubscriber(ItemsPresenter presenter, String title, int page, boolean isFavourite) {
		super(title);
		this.presenter = presenter;
		this.page = page;
		this.isFavourite = isFavourite;
	}

	@Override
	public void onNext(RewardResponse response) {
		super.onNext(response);
		if (response.reward != null) {
			presenter.sessionStore.setValue(response.reward.id);
		}
	}

	@Override
	protected void showMessageWithCode(String message, int code) {
		super.showMessageWithCode(message, code);

		// The presenter already flipped the star to !isRemoving, and isFavourite holds isRemoving.
		// For example, removing (true) showed false, and this call restores true.
		if (code != 10034) {
			ToastHelper.showToast(message);
			presenter.getView().setFavourite(page, isFavourite);
		}
	}
}
