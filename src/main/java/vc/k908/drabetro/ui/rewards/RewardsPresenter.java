/*
 * Drives the rewards screen. Once the activity is created it shows a loading state, fetches the
 * current user, then loads the rewards catalog and marks which rewards that user holds. The
 * combined RewardsData goes to RewardsLoadSubscriber. It also opens the reward dialog on request.
 */
package vc.k908.drabetro.ui.rewards;

import android.os.Bundle;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;

import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.UserRepository;

public class RewardsPresenter extends Presenter<RewardsProgressView, RewardsFragment> {
    private ApiService dataManager;
    private UserRepository userRepository;

    @Inject
    public RewardsPresenter(ApiService dataManager, UserRepository userRepository) {
        this.dataManager = dataManager;
        this.userRepository = userRepository;
    }

    @Override
    protected void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        getView().stateLayout.showLoading();

        // A reward passed in the arguments requires fresh user data
        boolean refresh = getFragment().getArguments().getParcelable("reward") != null;
        Observable userObservable = refresh ? userRepository.getCurrentUserFresh() : userRepository.getCurrentUser();

        // concatMap starts one rewards load for each user emitted and keeps them in order; the
        // binding unsubscribes when the fragment's view is destroyed, so the subscriber stops
        // touching the view after that.
        userObservable.concatMap(u -> loadRewards((ApiUser) u))
                .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RewardsLoadSubscriber(this));
    }

    private Observable loadRewards(ApiUser user) {
        return dataManager.loadRewards().map(r -> buildRewardsData(user, r));
    }

    /**
     * The full list is passed through untouched, and only rewards whose id is in user.rewards go
     * into the map. For example, user.rewards [3, 7] and rewards with ids 3, 5 and 7 give a map of
     * 3 and 7. A null user.rewards yields an empty map, and a repeated id keeps the later reward.
     */
    static RewardsData buildRewardsData(ApiUser user, ArrayList<Reward> rewards) {
        HashMap<Integer, Reward> hashMap = new HashMap<>();
        if (user.rewards != null) {
            for (Reward reward : rewards) {
                if (user.rewards.contains(reward.id)) hashMap.put(reward.id, reward);
            }
        }
        return new RewardsData(hashMap, rewards);
    }

    public void showRewardDialog(Reward reward, boolean askToSelect) {
        DialogFragmentReward.newInstance(reward, false, askToSelect, true).show(getActivity().getSupportFragmentManager(), null);
    }
}
