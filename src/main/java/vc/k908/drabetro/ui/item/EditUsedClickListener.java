/*
 * Turns a debounced click into a call to the header view's editUsedClick. The binder is stored
 * next to the header view, but doClick uses only the header view.
 */
package vc.k908.drabetro.ui.item;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUsedClickListener extends DebouncingOnClickListener {

    final ItemHeaderView$$ViewBinder binder;
    final ItemHeaderView headerView;

    EditUsedClickListener(ItemHeaderView$$ViewBinder binder, ItemHeaderView headerView) {
        this.binder = binder;
        this.headerView = headerView;
    }

    @Override
    public void doClick(View view) {
        headerView.editUsedClick();
    }
}
