/*
 * Lists the two classes that receive the shared presenter: the fragment and the profile view.
 */
package vc.k908.drabetro.ui.edit_profile;

public interface EditProfileComponent {
	void inject(EditProfileFragment editProfileFragment);

	void inject(EditProfileProgressView editProfileProgressView);
}
