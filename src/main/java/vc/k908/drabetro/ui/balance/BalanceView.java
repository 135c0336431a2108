/*
 * Custom layout for the balance screen. Its presenter is injected in the constructor and its child
 * views are bound once inflation finishes; button clicks go straight to that presenter.
 */
package vc.k908.drabetro.ui.balance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;

public class BalanceView extends FrameLayout implements MvpView {

	@Inject
	BalancePresenter presenter;
	@Bind(R.id.text_view_balance)
	TextView balance;

	public BalanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must resolve to a BalanceComponent, otherwise this cast throws
		// ClassCastException.
		BalanceComponent component = (BalanceComponent) ComponentResolver.resolveComponent(context);
		component.inject(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding waits until here because the child views exist only once this layout's content
		// has been inflated.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.button_add_funds)
	public void addFundsClicked() {
		presenter.addFunds();
	}
}
