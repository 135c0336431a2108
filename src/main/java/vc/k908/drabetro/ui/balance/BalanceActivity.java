/*
 * Hosts the balance screen. It builds a BalanceComponent from the access-token component, and that
 * component injects the presenter. It then inflates a BalanceView and hands the presenter the
 * activity, the view and the saved state, in that order.
 */
package vc.k908.drabetro.ui.balance;

import android.os.Bundle;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class BalanceActivity extends BaseActivity {

	@Inject
	BalancePresenter presenter;

	@Override
	protected Object createPresenter(AccessTokenComponent component) {
		return buildComponent(component);
	}

	protected BalanceComponent buildComponent(AccessTokenComponent component) {
		final BalanceComponent balanceComponent = DaggerBalanceComponent.builder().appComponent(component).build();
		balanceComponent.inject(this);
		return balanceComponent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BalanceView presenterView = ((BalanceView) getLayoutInflater().inflate(R.layout.activity_balance, null));
		setContentView(presenterView);
		// The activity and view are handed over before restoreState, because
		// BalancePresenter.restoreState writes straight into the view's balance field.
		presenter.takeActivity(this);
		presenter.takeView(presenterView);
		presenter.restoreState(savedInstanceState);
	}
}
