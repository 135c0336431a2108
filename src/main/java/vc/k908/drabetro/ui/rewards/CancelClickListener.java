/*
 * Routes clicks on the reward dialog's cancel button to DialogFragmentReward.onCancelClick, which
 * dismisses the dialog, while the debouncing base class filters out rapid repeat clicks.
 */
package vc.k908.drabetro.ui.rewards;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Обработка нажатия на кнопку "Отмена".
 */
class CancelClickListener extends DebouncingOnClickListener {
  final DialogFragmentReward$$ViewBinder binder;
  final DialogFragmentReward dialog;

  CancelClickListener(DialogFragmentReward$$ViewBinder binder, DialogFragmentReward dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override public void doClick(View p0) {
    dialog.onCancelClick();
  }
}
