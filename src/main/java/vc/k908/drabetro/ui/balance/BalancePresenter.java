/*
 * Presenter for the balance screen. On state restore it fills the view's balance text, and
 * addFunds opens AddFundsActivity with the presenter's context.
 */
package vc.k908.drabetro.ui.balance;

import android.os.Bundle;

import vc.k908.drabetro.ui.main.Presenter;
import vc.k908.drabetro.ui.payments.AddFundsActivity;

public class BalancePresenter extends Presenter<BalanceView, BalanceActivity> {

	@Override
	public void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		getView().balance.setText("19.99 UAH");
	}

	public void addFunds() {
		AddFundsActivity.start(getContext());
	}
}
