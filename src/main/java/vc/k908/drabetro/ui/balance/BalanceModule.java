/*
 * Supplies a BalancePresenter through a plain no-argument constructor call.
 */
package vc.k908.drabetro.ui.balance;

public class BalanceModule {

	BalancePresenter providePresenter() {
		return new BalancePresenter();
	}
}
