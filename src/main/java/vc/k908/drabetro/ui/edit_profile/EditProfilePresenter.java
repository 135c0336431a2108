/*
 * Drives the edit-profile screen: it loads the current user into the view, keeps the edited
 * ApiUser in memory as fields change, validates and saves it through UserRepository, and handles
 * the city and photo pickers via activity results. The user object is the shared state; it is
 * parcelled into the saved bundle and, when restored, skips the reload. Every repository stream is
 * bound to the fragment's DESTROY_VIEW event so callbacks stop once the view is gone. setName,
 * setPhone, saveProfile and onActivityResult all dereference user, so they rely on it having been
 * loaded or restored first.
 */
package vc.k908.drabetro.ui.edit_profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Subscription;

import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.City;
import vc.k908.drabetro.data.api.response.AvatarResponse;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.util.DigitUtils;
import vc.k908.drabetro.ui.activities.CitiesActivity;
import vc.k908.drabetro.ui.photo_picker.MediaController;
import vc.k908.drabetro.ui.photo_picker.PhotoPickerActivity;

public class EditProfilePresenter extends Presenter<EditProfileProgressView, EditProfileFragment> {

	ApiUser user;

	/**
	 * Starts empty so saveProfile can unsubscribe unconditionally before the first save.
	 */
	private Subscription subscription = rx.subscriptions.Subscriptions.empty();
	private UserRepository dataRepository;

	public EditProfilePresenter(UserRepository repository) {
		dataRepository = repository;
	}

	public void setName(String name) {
		user.name = name;
	}

	public void setPhone(String phone) {
		// Only the digit count is checked; e.g. "+7 (912) 345-67-89" strips to 11 digits and is
		// accepted, while the original formatted text is what gets stored.
		String digits = DigitUtils.stripNonDigits(phone);
		if (digits.length() < 10 || digits.length() > 12) {
			ToastHelper.showToast("Телефон должен содержать от 10 до 12 цифр");
			// Out-of-range input shows a toast and clears the stored phone, so a partly typed
			// number is not kept on the user.
			if (user.phone != null) {
				user.phone = null;
			}
		} else {
			user.phone = phone;
		}
	}

	public void pickCity() {
		// 909 is the request code that onActivityResult matches to read the chosen city.
		CitiesActivity.startCities(getActivity(), 909);
	}

	public void pickPhoto() {
		// Asks for one square photo with size 600; 908 is the request code matched in
		// onActivityResult.
		PhotoPickerActivity.Options options = new PhotoPickerActivity.Options.Builder().setCount(1).setSize(600).setSquare(true).build();
		getFragment().showPhotoPickerDialog(true, options, 908);
	}

	public void saveProfile() {
		if (validateInput()) {
			getView().showLoading();
			// Cancels any save still in flight so repeated taps leave one active request.
			subscription.unsubscribe();
			subscription = dataRepository.updateUser(user)
					.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
					.subscribe(new ErrorSubscriber<Void>() {
						@Override
						public void onCompleted() {
							super.onCompleted();
							ToastHelper.showToast("Изменения сохранены");
							getView().showContent();
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							getView().showContent();
							ToastHelper.showToast(ErrorMessages.getErrorMessage(e));
						}
					});
		}
	}

	public boolean validateInput() {
		// Name must be non-empty and a city chosen; the phone is not checked here.
		if (TextUtils.isEmpty(user.name)) {
			ToastHelper.showToast("Имя не может быть пустым");
			return false;
		}
		if (user.city == null) {
			ToastHelper.showToast("Выберите Ваш город");
			return false;
		}
		return true;
	}

	@Override
	protected void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		// The whole user, including unsaved edits, goes into the bundle so it survives recreation.
		outState.putParcelable("screen_state", user);
	}

	@Override
	protected void onRestoreState(Bundle savedState) {
		super.onRestoreState(savedState);
		user = savedState.getParcelable("screen_state");
	}

	@Override
	protected void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		// A restored user is shown directly; only a null user triggers a network load behind the
		// loading state.
		if (user == null) {
			getView().showLoading();
			dataRepository.getCurrentUser()
					.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
					.subscribe(new ErrorSubscriber<ApiUser>() {
						@Override
						public void onNext(ApiUser user) {
							super.onNext(user);
							// Assigns the outer field, not the parameter that shadows it.
							EditProfilePresenter.this.user = user;
							getView().showContent();
							getView().showUser(user);
						}
					});
		} else {
			getView().showContent();
			getView().showUser(user);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks leave the user unchanged.
		if (resultCode != Activity.RESULT_OK) return;
		switch (requestCode) {
			case 909:
				City city = CitiesActivity.getCityResult(data);
				user.city = city.city;
				user.cityId = city.id;
				getView().setCity(city.city);
				break;

			case 908:
				ArrayList<MediaController.PhotoEntry> selectedPhotos = PhotoPickerActivity.getSelectedPhotos(data);
				// Only the first selected photo is used; an empty selection does nothing.
				if (selectedPhotos.size() > 0) {
					final File file = new File(selectedPhotos.get(0).getPath());
					getView().setUserPhoto(file);
					getView().showProgress(true);
					// The local path is stored on the user before the upload finishes, so the
					// in-memory user points at the local file while the upload runs.
					user.bigAvatar = file.getAbsolutePath();
					dataRepository.uploadAvatar(file)
							.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
							.subscribe(EditProfilePresenter.this::onSaveResponse, EditProfilePresenter.this::onSaveError);
				}
				break;
		}
	}

	/**
	 * Only hides the progress overlay; the response content is not read.
	 */
	private void onSaveResponse(AvatarResponse response) {
		getView().showProgress(false);
	}

	private void onSaveError(Throwable throwable) {
		getView().showProgress(false);
		// Errors are logged and the overlay cleared; no message is shown on screen.
		timber.log.Timber.e(throwable, "");
	}
}
