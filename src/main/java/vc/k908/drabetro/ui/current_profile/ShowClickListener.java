/*
 * A debounced click handler: its base class DebouncingOnClickListener filters rapid repeat taps,
 * and each click that gets through calls onShow on the held ItemActionsDialogFragment.
 */
package vc.k908.drabetro.ui.current_profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowClickListener extends DebouncingOnClickListener {
  final ItemActionsDialogFragment fragment;
  final ItemActionsDialogFragment$$ViewBinder binder;

  ShowClickListener(ItemActionsDialogFragment$$ViewBinder binder, ItemActionsDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onShow();
  }
}
