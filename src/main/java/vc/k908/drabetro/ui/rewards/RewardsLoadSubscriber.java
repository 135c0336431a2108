/*
 * Receives the RewardsData built by the presenter's stream and pushes it into the presenter's
 * view: the content state, the rewards display, and the adapter's active map and full list.
 */
package vc.k908.drabetro.ui.rewards;

import vc.k908.drabetro.network.ErrorSubscriber;

class RewardsLoadSubscriber extends ErrorSubscriber {
    final RewardsPresenter presenter;

    RewardsLoadSubscriber(RewardsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        // Any item that is not a RewardsData fails this cast with a ClassCastException.
        this.onRewardsLoaded((RewardsData) o);
    }

    public void onRewardsLoaded(RewardsData rewardsData) {
        super.onNext(rewardsData);
        presenter.getView().stateLayout.showContent();
        presenter.getView().showRewards(rewardsData);
        presenter.getView().adapter.setActiveRewards(rewardsData.rewardsById);
        presenter.getView().adapter.setRewards(rewardsData.rewards);
    }
}
