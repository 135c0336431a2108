/*
 * Adapts BalanceModule.providePresenter to the Factory interface, so a Provider can create the
 * presenter on demand through get.
 */
package vc.k908.drabetro.ui.balance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BalanceModuleProvidePresenterFactory
		implements Factory<BalancePresenter> {
	private final BalanceModule module;

	public BalanceModuleProvidePresenterFactory(BalanceModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public BalancePresenter get() {
		// A null result from the module throws here instead of being handed to the caller.
		return Preconditions.checkNotNull(
				module.providePresenter(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<BalancePresenter> create(BalanceModule module) {
		return new BalanceModuleProvidePresenterFactory(module);
	}
}
