/*
 * Wires a BalanceView to its inflated children. It stores the balance TextView and attaches a
 * BalanceFundsClickListener to the add-funds button; unbind clears only the text field.
 */
package vc.k908.drabetro.ui.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class BalanceView$$ViewBinder<T extends BalanceView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_view_balance, "field 'balance'");
        target.balance = finder.castView(view, R.id.text_view_balance, "field 'balance'");
        // The button is not kept in a field, only given a listener, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.button_add_funds, "method 'addFundsClicked'");
        view.setOnClickListener(new BalanceFundsClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.balance = null;
    }
}
