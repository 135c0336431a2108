/*
 * Field injector for ProfileFragment: each injectMembers call stores the presenter taken from its
 * provider in the fragment's package-visible presenter field.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {

	private final Provider<ProfilePresenter> presenterProvider;

	public ProfileFragmentMembersInjector(Provider<ProfilePresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<ProfileFragment> create(Provider<ProfilePresenter> presenterProvider) {
		return new ProfileFragmentMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(ProfileFragment instance) {
		// A null fragment is rejected with a NullPointerException before the provider is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
