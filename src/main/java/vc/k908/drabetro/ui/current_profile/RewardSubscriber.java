/*
 * Receives each loaded Reward from the presenter's chain. It passes the reward to
 * ErrorSubscriber's onNext, clears the presenter's navigator preference and then shows the reward
 * in a DialogFragmentReward through the presenter's fragment manager.
 */
package vc.k908.drabetro.ui.current_profile;

import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.ui.rewards.DialogFragmentReward;

class RewardSubscriber extends ErrorSubscriber<Reward> {
    final CurrentProfilePresenter presenter;

    RewardSubscriber(CurrentProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Reward reward) {
        onRewardLoaded(reward);
    }

    public void onRewardLoaded(Reward reward) {
        super.onNext(reward);
        presenter.navigator.remove();
        DialogFragmentReward.newInstance(reward, true, true, false)
                .show(presenter.getFragment().getFragmentManager(), null);
    }
}
