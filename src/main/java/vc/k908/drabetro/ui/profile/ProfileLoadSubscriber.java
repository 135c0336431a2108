/*
 * Receives the built profile view model from ProfilePresenter's first load, stores it on the
 * presenter for later actions and state saving, and renders it; errors show the view's error state
 * instead.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.network.ErrorSubscriber;

class ProfileLoadSubscriber extends ErrorSubscriber<ProfileViewModel> {
  final ProfilePresenter presenter;

  ProfileLoadSubscriber(ProfilePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(ProfileViewModel viewModel) {
    super.onNext(viewModel);
    presenter.viewModel = viewModel;
    presenter.getView().showProfile(viewModel);
    presenter.getView().showContent();
  }

  @Override
  protected void showMessageWithCode(String message, int errorCode) {
    super.showMessageWithCode(message, errorCode);
    presenter.getView().showError(message);
  }

}
