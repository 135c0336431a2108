/*
 * Passes a debounced click on the send-reset button to AuthView.sendReset, so quick repeat taps do
 * not fire it twice.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendResetClickListener extends DebouncingOnClickListener {
  final AuthView$$ViewBinder binder;
  final AuthView view;

  SendResetClickListener(AuthView$$ViewBinder binder, AuthView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.sendReset();
  }
}
