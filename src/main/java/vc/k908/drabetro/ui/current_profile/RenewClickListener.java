/*
 * Sends a debounced tap on the renew action to the dialog fragment's onRenew.
 */
package vc.k908.drabetro.ui.current_profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RenewClickListener extends DebouncingOnClickListener {
  final ItemActionsDialogFragment$$ViewBinder binder;

  final ItemActionsDialogFragment fragment;

  RenewClickListener(ItemActionsDialogFragment$$ViewBinder binder, ItemActionsDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Only reached when the debouncing base class lets the click through.
    fragment.onRenew();
  }
}
