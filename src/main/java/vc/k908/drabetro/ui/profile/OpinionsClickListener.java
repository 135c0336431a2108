/*
 * Forwards a debounced click on the header's opinions control to ProfileHeaderView.opinions,
 * keeping a reference to the binder beside the view.
 */
package vc.k908.drabetro.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpinionsClickListener extends DebouncingOnClickListener {
  final ProfileHeaderView$$ViewBinder binder;
  final ProfileHeaderView view;

  OpinionsClickListener(ProfileHeaderView$$ViewBinder binder, ProfileHeaderView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override public void doClick(View v) {
    view.opinions();
  }
}
