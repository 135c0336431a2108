/*
 * Routes a debounced tap on the copy-link action to the dialog fragment's onCopyLink.
 */
package vc.k908.drabetro.ui.current_profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyLinkClickListener extends DebouncingOnClickListener {
  final ItemActionsDialogFragment$$ViewBinder binder;

  final ItemActionsDialogFragment fragment;

  CopyLinkClickListener(ItemActionsDialogFragment$$ViewBinder binder, ItemActionsDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Reached only when ButterKnife's debouncing base lets the click through.
    fragment.onCopyLink();
  }
}
