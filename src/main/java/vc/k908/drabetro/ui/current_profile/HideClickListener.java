/*
 * A debounced click handler: its base class DebouncingOnClickListener filters rapid repeat taps,
 * and each click that gets through calls onHide on the held ItemActionsDialogFragment.
 */
package vc.k908.drabetro.ui.current_profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HideClickListener extends DebouncingOnClickListener {
  final ItemActionsDialogFragment fragment;
  final ItemActionsDialogFragment$$ViewBinder binder;

  HideClickListener(ItemActionsDialogFragment$$ViewBinder binder, ItemActionsDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onHide();
  }
}
