/*
 * Builds the balance screen's object graph. The builder requires an AccessTokenComponent and
 * defaults the module; initialize then wraps the presenter factory in DoubleCheck and hands that
 * one provider to both members injectors. Each inject overload delegates to its matching injector.
 */
package vc.k908.drabetro.ui.balance;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import vc.k908.drabetro.di.AccessTokenComponent;

public final class DaggerBalanceComponent implements BalanceComponent {
	private Provider<BalancePresenter> presenterProvider;
	private MembersInjector<BalanceActivity> activityMembersInjector;
	private MembersInjector<BalanceView> viewMembersInjector;

	private DaggerBalanceComponent(DaggerBalanceComponentBuilder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static DaggerBalanceComponentBuilder builder() {
		return new DaggerBalanceComponentBuilder();
	}

	private void initialize(final DaggerBalanceComponentBuilder builder) {
		// DoubleCheck caches the first presenter. Without it the view would get a separate
		// BalancePresenter that never received takeView or takeActivity, and its clicks would go
		// there.
		this.presenterProvider = DoubleCheck.provider(BalanceModuleProvidePresenterFactory.create(builder.balanceModule));
		this.activityMembersInjector = BalanceActivityMembersInjector.create(presenterProvider);
		this.viewMembersInjector = BalanceViewMembersInjector.create(presenterProvider);
	}

	@Override
	public void inject(BalanceActivity activity) {
		activityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(BalanceView view) {
		viewMembersInjector.injectMembers(view);
	}

	public static final class DaggerBalanceComponentBuilder {
		private BalanceModule balanceModule;
		private AccessTokenComponent appComponent;

		private DaggerBalanceComponentBuilder() {
		}

		public BalanceComponent build() {
			// A missing module is created here instead of being treated as an error.
			if (balanceModule == null) {
				this.balanceModule = new BalanceModule();
			}
			// The access-token component has no default, so build throws IllegalStateException if
			// appComponent was never called.
			if (appComponent == null) {
				throw new IllegalStateException(AccessTokenComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerBalanceComponent(this);
		}

		public DaggerBalanceComponentBuilder appComponent(AccessTokenComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
