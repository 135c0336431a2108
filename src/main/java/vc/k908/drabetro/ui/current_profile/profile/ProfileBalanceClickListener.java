/*
 * Forwards a click on the balance view to ProfileView.balanceClicked. The ButterKnife debouncing
 * base class drops clicks that come in quick succession.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileBalanceClickListener extends DebouncingOnClickListener {

    final ProfileView$$ViewBinder binder;
    final ProfileView view;

    ProfileBalanceClickListener(ProfileView$$ViewBinder binder, ProfileView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        // Uses the stored ProfileView, not the clicked View parameter, which this listener
        // ignores.
        this.view.balanceClicked();
    }
}
