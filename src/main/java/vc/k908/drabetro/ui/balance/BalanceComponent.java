/*
 * Declares the two injection targets of the balance screen: its activity and its view.
 */
package vc.k908.drabetro.ui.balance;

public interface BalanceComponent {
	void inject(BalanceActivity activity);

	void inject(BalanceView view);
}
