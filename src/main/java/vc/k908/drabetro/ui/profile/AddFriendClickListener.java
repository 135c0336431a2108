/*
 * Forwards a click on the header's add-friend control to ProfileHeaderView.addFriend, through
 * ButterKnife's debouncing listener, which drops rapid repeat taps.
 */
package vc.k908.drabetro.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendClickListener extends DebouncingOnClickListener {
  final ProfileHeaderView$$ViewBinder binder;
  final ProfileHeaderView view;

  AddFriendClickListener(ProfileHeaderView$$ViewBinder binder, ProfileHeaderView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.addFriend();
  }
}
