/*
 * Finishes a friend request started by ProfilePresenter.addFriend: rewards from the response are
 * shown, completion marks the profile as a friend and redraws it, and errors only show a toast.
 * Both end paths clear the loading state that addFriend set.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;
import drabetro.support.ToastHelper;

class FriendRequestSubscriber extends ActionSubscriber<RewardResponse> {
  final ProfilePresenter presenter;

  FriendRequestSubscriber(ProfilePresenter presenter, String action) {
    super(action);
    this.presenter = presenter;
  }

  @Override
  public void onNext(RewardResponse rewardResponse) {
    super.onNext(rewardResponse);
    rewardResponse.showReward(presenter.getFragment().getFragmentManager());
  }

  @Override
  public void onCompleted() {
    super.onCompleted();
    presenter.getView().setSubscriptionLoading(false);
    // The shared view model is changed in place and then redrawn, so presenter.viewModel must be
    // non-null here, which addFriend already requires.
    presenter.viewModel.profile.userIsMyFriend = true;
    presenter.getView().showProfile(presenter.viewModel);
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    presenter.getView().setSubscriptionLoading(false);
    String message = ErrorMessages.getErrorMessage(e);
    ToastHelper.showToast(message);
  }

}
