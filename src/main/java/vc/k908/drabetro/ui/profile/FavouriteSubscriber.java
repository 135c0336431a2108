/*
 * Handles the result of a favourite toggle that ProfilePresenter has already shown in the list
 * before the request: a successful response shows its reward, and a failure rolls the list item
 * back.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.network.ActionSubscriber;
import drabetro.support.ToastHelper;

class FavouriteSubscriber extends ActionSubscriber<RewardResponse> {
  final ProfilePresenter presenter;
  final int position;
  final boolean wasFavourite;

  FavouriteSubscriber(ProfilePresenter presenter, String action,
                      int position, boolean wasFavourite) {
    super(action);
    this.presenter = presenter;
    this.position = position;
    this.wasFavourite = wasFavourite;
  }

  @Override
  public void onNext(RewardResponse rewardResponse) {
    super.onNext(rewardResponse);
    rewardResponse.showReward(presenter.getFragment().getFragmentManager());
  }

  @Override
  protected void showMessageWithCode(String message, int errorCode) {
    super.showMessageWithCode(message, errorCode);
    // Code 10034 skips both the toast and the rollback, so the item keeps its toggled state; any
    // other code puts wasFavourite back at the same position.
    if(errorCode!=10034) {
      ToastHelper.showToast(message);
      presenter.getView().setItemIsFavourite(position, wasFavourite);
    }
  }
}
