/*
 * ButterKnife's debouncing base drops rapid repeat taps, and the remaining taps on the send
 * control call the progress view's sendUsedClicked.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendUsedClickBinding extends DebouncingOnClickListener {
    final AddEditUsedProgressView$$ViewBinder binder;
    final AddEditUsedProgressView view;

    SendUsedClickBinding(final AddEditUsedProgressView$$ViewBinder binder, final AddEditUsedProgressView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(final View clickedView) {
        view.sendUsedClicked();
    }
}
