package vc.k908.drabetro.ui.main;

import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;

/**
 * Puts the loaded user into the side menu and ends its loading state. On failure it shows the
 * error message instead.
 */
class UserSubscriber extends ErrorSubscriber<ApiUser> {
    final MainPresenter presenter;

    UserSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ApiUser apiUser) {
        updateUser(apiUser);
    }

    /**
     * The base handling runs first. The content state comes before showUser so the user is
     * drawn over the ended loading state.
     */
    public void updateUser(ApiUser apiUser) {
        super.onNext(apiUser);

        presenter.getView().sideMenuView.stateLayout.showContent();
        presenter.getView().sideMenuView.showUser(apiUser);
    }

    /**
     * The state layout shows the message for the error, after the base handling.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.getView().sideMenuView.stateLayout.showMessage(ErrorMessages.getErrorMessage(e));
    }
}
