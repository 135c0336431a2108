/*
 * Drives the deal screen: when the activity is created it loads the deal for the ttn in the
 * fragment arguments, joins it with two user records and keeps the result in state, which
 * DealSubscriber fills. User actions then rename the package locally and on the server, open chat,
 * profiles and dialogs, or copy the ttn; those that read state need the load to have finished
 * first.
 */
package vc.k908.drabetro.ui.deal;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.trello.rxlifecycle.FragmentEvent;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.repository.ItemRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.models.ItemFilter;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.provider.deal.DealQuery;
import vc.k908.drabetro.provider.deal.DealValues;
import vc.k908.drabetro.provider.event.EventQuery;
import vc.k908.drabetro.provider.event.EventValues;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.fragments.FragmentFeedback;
import vc.k908.drabetro.ui.fragments.FragmentFriendship;
import vc.k908.drabetro.ui.fragments.FragmentNamePackage;
import vc.k908.drabetro.ui.profile.ProfileActivity;

public class DealPresenter extends Presenter<DealView, vc.k908.drabetro.ui.deal.FragmentDeal>  {

	private ItemRepository dealRepository;
	private UserRepository userRepository;
	@Inject
	public DealPresenter(UserRepository userRepository, ItemRepository dealRepository) {
		this.userRepository = userRepository;
		this.dealRepository = dealRepository;
	}
	/**
	 * Null until DealSubscriber stores the loaded deal; kept on the presenter so a later
	 * onActivityCreated redraws without loading.
	 */
	DealView.DealData state;

	@Override
	protected void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		// An already loaded deal is shown again without reloading it
		if(state == null) {
			getView().stateLayout.showLoading();
			String ttn = vc.k908.drabetro.ui.deal.FragmentDeal.getTtn(getFragment().getArguments());
			// Binding until DESTROY_VIEW unsubscribes when the view is destroyed, so a late result
			// never touches dead views.
			dealRepository
					.load(ttn)
					.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
					.flatMap(this::buildDealObservable)
					.subscribe(new vc.k908.drabetro.ui.deal.DealSubscriber(this));
		} else {
			getView().stateLayout.showContent();
			getView().showDeal(state);
		}
	}

	/**
	 * zip pairs the first result of each user lookup into one DealData; an error in either reaches
	 * DealSubscriber. The user found by item.itemId is the second DealData argument, the one found
	 * by item.userId the third.
	 */
	private Observable buildDealObservable(ItemFilter item) {
		return Observable.zip(userRepository.getUserById(item.itemId),
				userRepository.getUserById(item.userId),
				 (user, userSender) -> DealPresenter.createState(item, user, userSender));
	}

	private static DealView.DealData createState(ItemFilter data, ApiUser userRecipient, ApiUser user) {
		return new DealView.DealData(data, userRecipient, user);
	}

	/**
	 * Needs state loaded. Updates the screen and in-memory description, then the local deal rows
	 * matched by ttn and event rows matched by external id, both using state.parcel.city, before
	 * telling the server.
	 */
	public void renamePackage(String name) {
		getView().renamePackageButton.setVisibility(View.GONE);
		getView().packageName.setVisibility(View.VISIBLE);
		this.state.parcel.description = name;
		getView().packageName.setText(name);
		DealValues values = new DealValues();
		EventValues evenValues = new EventValues();
		values.setPackageName(name);
		evenValues.setTitle(name);
		values.update(getActivity().getContentResolver(), new DealQuery().whereTtnIn(state.parcel.city));
		evenValues.update(getActivity().getContentResolver(), new EventQuery().whereExternalIdIn(state.parcel.city));
		// The request runs on the io scheduler and ActionSubscriber handles its outcome on the
		// main thread.
		DrabetroApiService
				.getInstance()
				.registerUser(state.parcel.city, name)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ActionSubscriber("Переименование посылки", name));
	}

	public void openChat() {
		ApiUser currentPartner = currentPartner();
		ChatActivity.startChat(getContext(), currentPartner);
	}

	/**
	 * If the parcel matches the signed-in user's id this is state.myUser, else state.partnerUser;
	 * openOpponentProfile picks the other one.
	 */
	private ApiUser currentPartner() {
		return state.parcel.matchesId(AppPrefs.getMyId()) ? state.myUser : state.partnerUser;
	}

	public void hideFeedbackButton() {
		getView().sendFeedbackButton.setVisibility(View.GONE);
	}

	public void openFeedback() {
		FragmentManager fm = getFragment().getFragmentManager();
		// The tag check stops a second tap from stacking another feedback dialog.
		if (fm.findFragmentByTag("feedback") == null) {
			FragmentFeedback fragmentFeedback = FragmentFeedback.newInstance(currentPartner().userId, state.parcel.city, !state.parcel.matchesId(AppPrefs.getMyId()));
			// Targeting this fragment with request code 908 lets the dialog send its result back
			// here.
			fragmentFeedback.setTargetFragment(getFragment(), 908);
			fragmentFeedback.show(fm, "feedback");
		}
	}

	public void showFriendship() {
		// Offered only when the partner's friendship status is 1, with the same tag guard as
		// feedback.
		if(currentPartner().getFriendshipStatus() == 1) {
			if (getFragmentManager().findFragmentByTag("friendship") == null) {
				FragmentFriendship fragmentFriendship = FragmentFriendship.newInstance(currentPartner());
				fragmentFriendship.setTargetFragment(getFragment(), 908);
				fragmentFriendship.show(getFragmentManager(), "friendship");
			}
		}
	}

	public void showNamePackageDialog() {
		DialogFragment fragmentNamePackage = FragmentNamePackage.newInstance(state.parcel.description);
		fragmentNamePackage.setTargetFragment(getFragment(), 908);
		fragmentNamePackage.show(getFragmentManager(), null);
	}

	public  void openProfile(long userId) {
		ProfileActivity.start(getActivity(), userId);
	}

	public FragmentManager getFragmentManager() {
		return getFragment().getFragmentManager();
	}

	public void openOwnProfile() {
		openProfile(currentPartner().userId);
	}

	public void openOpponentProfile() {
		ApiUser opponant = state.parcel.matchesId(AppPrefs.getMyId()) ? state.partnerUser : state.myUser;
		openProfile(opponant.userId);
	}

	public void copyTtn() {
		AndroidUtils.copyToClipboard(state.parcel.city, getString(R.string.ttn_copied));
	}

}
