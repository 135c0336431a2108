/*
 * Finishes the unsubscribe started from ProfilePresenter's confirmation dialog. Completion clears
 * the loading state, marks the profile as no longer a friend and redraws it, while an error clears
 * the loading state and shows the message as a toast.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;
import drabetro.support.ToastHelper;

class UnsubscribeSubscriber extends ActionSubscriber<Void> {
  final ProfilePresenter presenter;

  UnsubscribeSubscriber(ProfilePresenter presenter, String action) {
    super(action);
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
    super.onCompleted();
    presenter.getView().setSubscriptionLoading(false);
    presenter.viewModel.profile.userIsMyFriend = false;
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
