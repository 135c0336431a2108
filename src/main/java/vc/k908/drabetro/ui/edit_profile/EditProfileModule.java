/*
 * Builds the edit-profile presenter around the given repository; PresenterFactory calls it with
 * the repository taken from the app component.
 */
package vc.k908.drabetro.ui.edit_profile;

import vc.k908.drabetro.data.repository.UserRepository;

public class EditProfileModule {
	EditProfilePresenter providePresenter(UserRepository repository) {
		return new EditProfilePresenter(repository);
	}
}
