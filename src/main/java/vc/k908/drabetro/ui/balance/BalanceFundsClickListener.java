/*
 * Forwards add-funds button clicks to BalanceView.addFundsClicked, with the debouncing base class
 * deciding when doClick runs.
 */
package vc.k908.drabetro.ui.balance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceFundsClickListener extends DebouncingOnClickListener {
	final BalanceView$$ViewBinder binder;
	final BalanceView view;

	BalanceFundsClickListener(BalanceView$$ViewBinder binder, BalanceView view) {
		this.binder = binder;
		this.view = view;
	}

	@Override public void doClick(View v) {
		view.addFundsClicked();
	}
}
