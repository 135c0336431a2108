/*
 * Listens to the user id stream only while the screen is started. onStart builds a fresh
 * CompositeSubscription around a chain that drops zero ids, fetches a Reward from ApiService for
 * each remaining id and hands the result to a RewardSubscriber, and onStop unsubscribes it.
 * RewardSubscriber reads the navigator preference and the fragment back from this presenter, so
 * both must stay reachable while the chain is live.
 */
package vc.k908.drabetro.ui.current_profile;

import android.os.Bundle;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.support.prefs.IntPref;

/**
 * Presenter of the current profile screen: loads the reward for every
 * non-zero id that arrives and shows it in a dialog.
 */

public class CurrentProfilePresenter extends Presenter<CurrentProfileView,CurrentProfileFragment> {
    private CompositeSubscription subscription;
    private ApiService repository;
    /**
     * Package-private so RewardSubscriber can clear it after showing a reward.
     */
    IntPref navigator;
    private Observable<Integer> userIdObservable;
    private Subscription detachSubscription = Subscriptions.empty();


    @Inject
    public CurrentProfilePresenter(ApiService repository, Observable<Integer> userIdObservable,IntPref selector) {
        this.repository=repository;
        this.navigator = selector;
        this.userIdObservable = userIdObservable;
    }

    @Override
    protected void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new composite is needed on each start, because one already unsubscribed in onStop
        // would immediately unsubscribe anything added to it.
        subscription = new CompositeSubscription();
        subscription.add(userIdObservable
                .filter(CurrentProfilePresenter::toBoolean)
                .flatMap(this::fetchRewards)
                .subscribe(new RewardSubscriber(this)));
    }

    /**
     * True for any id other than 0. For example, 0 is dropped and 5 goes on to fetchRewards. A
     * null id would fail on unboxing.
     */
    private static Boolean toBoolean(Integer testForNull) {
        return testForNull != 0;
    }

    /**
     * flatMap merges these per-id streams, so if several ids arrive close together their rewards
     * can reach the subscriber in any order.
     */
    private Observable<Reward> fetchRewards(Integer id) {
        return repository.loadReward(id);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!detachSubscription.isUnsubscribed()) {
            detachSubscription.unsubscribe();
        }
    }

    public void goBack() {
        getFragment().getActivity().onBackPressed();
    }

}
