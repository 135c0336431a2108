/*
 * Forwards a debounced click on the header's message control to ProfileHeaderView.sendMessage,
 * keeping a reference to the binder beside the view.
 */
package vc.k908.drabetro.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendMessageClickListener extends DebouncingOnClickListener {
  final ProfileHeaderView$$ViewBinder binder;
  final ProfileHeaderView view;

  SendMessageClickListener(ProfileHeaderView$$ViewBinder binder, ProfileHeaderView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.sendMessage();
  }
}
