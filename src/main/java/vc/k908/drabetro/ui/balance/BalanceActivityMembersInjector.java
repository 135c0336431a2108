/*
 * Sets BalanceActivity's presenter field from a Provider each time injectMembers runs.
 * DaggerBalanceComponent creates it over the same provider it gives the view injector.
 */
package vc.k908.drabetro.ui.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BalanceActivityMembersInjector implements MembersInjector<BalanceActivity> {
	private final Provider<BalancePresenter> presenterProvider;

	public BalanceActivityMembersInjector(Provider<BalancePresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<BalanceActivity> create(Provider<BalancePresenter> presenterProvider) {
		return new BalanceActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(BalanceActivity instance) {
		// A null activity is rejected with NullPointerException before any field is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
