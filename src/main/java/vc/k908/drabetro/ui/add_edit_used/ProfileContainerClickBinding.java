/*
 * ButterKnife's debouncing base drops rapid repeat taps, and the remaining taps on the profile
 * container call the progress view's profileContainerClick.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileContainerClickBinding extends DebouncingOnClickListener {
    final vc.k908.drabetro.ui.add_edit_used.AddEditUsedProgressView$$ViewBinder binder;
    final AddEditUsedProgressView view;

    ProfileContainerClickBinding(final AddEditUsedProgressView$$ViewBinder binder, final AddEditUsedProgressView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(final View clickedView) {
        view.profileContainerClick();
    }
}
