/*
 * Receives the combined profile data from the presenter's load chain. It stores the data and its
 * user on the presenter, shows them and switches the state layout to content. On failure the
 * layout shows the message that ErrorMessages picks for the error.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.ui.current_profile.CurrentProfileData;

class ProfileSubscriber extends ErrorSubscriber<CurrentProfileData> {
	final ProfilePresenter presenter;

	ProfileSubscriber(ProfilePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onNext(CurrentProfileData profileData) {
		onProfileLoaded(profileData);
	}

	public void onProfileLoaded(CurrentProfileData profileData) {
		super.onNext(profileData);
		presenter.profileData = profileData;
		presenter.user = profileData.user;
		presenter.getView().showProfile(presenter.profileData);
		presenter.getView().stateLayout.showContent();
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		presenter.getView().stateLayout.showMessage(ErrorMessages.getErrorMessage(e));
	}
}
