/*
 * Shows each user from MainPresenter's user-id stream in the side menu, after the ErrorSubscriber
 * base handling has run. Unlike UserSubscriber, it leaves the state layout untouched and adds no
 * error handling of its own.
 */
package vc.k908.drabetro.ui.main;

import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.ErrorSubscriber;

class SideMenuUserSubscriber extends ErrorSubscriber<ApiUser> {
    final MainPresenter presenter;

    SideMenuUserSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ApiUser apiUser) {
        updateSideMenu(apiUser);
    }

    public void updateSideMenu(ApiUser apiUser) {
        super.onNext(apiUser);
        presenter.getView().sideMenuView.showUser(apiUser);
    }
}
