/*
 * Loads the signed-in user's profile and drives the profile view and its actions. When the
 * activity is created, it fetches a fresh current user and then the reward map. It combines both
 * into CurrentProfileData and hands them to ProfileSubscriber, which stores profileData and user
 * here and shows them. Later starts refresh only the user and reuse the stored rewards. The phone,
 * share and opinions actions read the stored user.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.NestedPresenter;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.UserRepository;
import drabetro.support.Analytics;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.AppStoreHelper;
import vc.k908.drabetro.ui.current_profile.CurrentProfileData;
import vc.k908.drabetro.ui.edit_profile.EditProfileActivity;
import vc.k908.drabetro.ui.opinions.OpinionsActivity;
import vc.k908.drabetro.ui.payments.AddFundsActivity;

public class ProfilePresenter extends NestedPresenter<ProfileView, ProfileFragment> {

	/**
	 * Set by ProfileSubscriber after the first successful load; updateUser later replaces its user
	 * in place.
	 */
	CurrentProfileData profileData;
	/**
	 * Null until the first successful load, and onLoad relies on that to skip refreshing before
	 * then.
	 */
	ApiUser user;

	private UserRepository userRepository;
	private ApiService authRepository;

	@Inject
	public ProfilePresenter(UserRepository userRepository, ApiService authRepository) {
		this.userRepository = userRepository;
		this.authRepository = authRepository;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// concatMap waits for each fresh user before loading rewards, so every emitted profile
		// pairs that user with a reward map loaded after it; the subscription ends when the
		// fragment's view is destroyed.
		userRepository
				.getCurrentUserFresh()
				.concatMap(this::loadProfileData)
				.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new ProfileSubscriber(this));
	}

	private Observable loadProfileData(ApiUser user) {
		return authRepository
				.loadRewardMap()
				.map(rewards -> buildProfileData(user, rewards));
	}

	static CurrentProfileData buildProfileData(ApiUser user, Map<Integer, Reward> rewards) {
		return new CurrentProfileData(user, rewards);
	}

	public void showPhoneActions() {
		new AlertDialog.Builder(getFragment().getContext())
				.setTitle(user.phone)
				.setCancelable(true)
				.setItems(R.array.phone_number_actions, (di, i) -> handlePhoneAction(di, i))
				.show();
	}

	/**
	 * Indexes follow the entries of R.array.phone_number_actions: 0 copies the number, 1 starts a
	 * call, 2 opens an SMS composer, and any other index does nothing.
	 */
	final void handlePhoneAction(DialogInterface dialog, int selectedItem) {
		Intent intent;
		switch (selectedItem) {
			case 0: //copy
				AndroidUtils.copyToClipboard(user.phone, getFragment().getString(R.string.phone_number_copied));
				Analytics.sendAppAction("Номер телефона | копировать");
				break;
			case 1: //call
				intent = AppStoreHelper.createCallIntent(user.phone);
				getFragment().startActivity(intent);
				Analytics.sendAppAction("Номер телефона | позвонить");
				break;
			case 2: //sms
				// The SMS intent may have no app to handle it, so it is checked first, and a toast
				// asks the user to copy the number instead.
				intent = AppStoreHelper.createSmsIntent(getFragment().getContext(), user.phone, "");
				if (AppStoreHelper.canHandleIntent(getFragment().getContext(), intent)) {
					getFragment().startActivity(intent);
				} else {
					ToastHelper.showToast("Не можем открыть приложение для отправки СМС :(\n" +
							"Скопируйте номер и отправте вручную!");
				}
				Analytics.sendAppAction("Номер телефона | смс");
				break;
		}
	}

	public void shareShop() {
		// Copies the user's link with /shop appended, so a link L becomes L/shop.
		AndroidUtils.copyToClipboard(user.link + "/shop", "Ссылка на магазин скопирована");
	}

	public void openOpinions() {
		OpinionsActivity.start(getFragment().getContext(), user.userId.longValue());
	}

	public void openAddFunds() {
		AddFundsActivity.start(getContext());
	}

	public void openEditProfile() {
		EditProfileActivity.start(getFragment().getContext());
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// onStart calls this on every start; while no user is stored yet, the initial fetch from
		// onActivityCreated is still pending, so no second request is made.
		if (user != null) {
			// Make a request to force refresh
			userRepository
					.getCurrentUserFresh()
					.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
					.subscribe(user1 -> updateUser(user1), Throwable::printStackTrace);
		}
	}

	/**
	 * Keeps the stored rewards and swaps only the user in profileData, so the view is redrawn
	 * without reloading rewards.
	 */
	private void updateUser(ApiUser user) {
		this.profileData.user = user;
		getView().showProfile(profileData);
	}
}
