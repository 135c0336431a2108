/*
 * Builds ProfilePresenter instances for the dependency graph. Each get call pulls a UserRepository
 * and an ApiService from their providers and passes them to the constructor. It then runs the
 * members injector on the new presenter before returning it. Constructor arguments are checked by
 * assert, which fires only when assertions are enabled.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.UserRepository;

public final class ProfilePresenterProvider implements Factory<ProfilePresenter> {

	private final MembersInjector<ProfilePresenter> membersInjector;
	private final Provider<UserRepository> userRepositoryProvider;
	private final Provider<ApiService> apiServiceProvider;

	/**
	 * Provider order matches the ProfilePresenter constructor: user repository first, API service
	 * second.
	 */
	public ProfilePresenterProvider(MembersInjector<ProfilePresenter> membersInjector,
	                                Provider<UserRepository> userRepositoryProvider,
	                                Provider<ApiService> apiServiceProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert userRepositoryProvider != null;
		this.userRepositoryProvider = userRepositoryProvider;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public ProfilePresenter get() {
		// Construction comes first and member injection second, and the presenter returned is the
		// one MembersInjectors.injectMembers gives back.
		return MembersInjectors.injectMembers(membersInjector, new ProfilePresenter(userRepositoryProvider.get(), apiServiceProvider.get()));
	}

	public static Factory<ProfilePresenter> create(MembersInjector<ProfilePresenter> membersInjector,
	                                               Provider<UserRepository> userRepositoryProvider,
	                                               Provider<ApiService> apiServiceProvider) {
		return new ProfilePresenterProvider(membersInjector, userRepositoryProvider, apiServiceProvider);
	}
}
