/*
 * Sets BalanceView's presenter from a Provider. The component gives this injector the same cached
 * provider as the activity injector, so view and activity receive one presenter.
 */
package vc.k908.drabetro.ui.balance;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BalanceViewMembersInjector implements MembersInjector<BalanceView> {
	private final Provider<BalancePresenter> presenterProvider;

	public BalanceViewMembersInjector(Provider<BalancePresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<BalanceView> create(Provider<BalancePresenter> presenterProvider) {
		return new BalanceViewMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(BalanceView instance) {
		// Null targets are rejected before any assignment happens.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
