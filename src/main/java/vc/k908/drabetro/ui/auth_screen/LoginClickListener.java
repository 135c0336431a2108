/*
 * Sends a debounced login-button click to AuthView.login; repeat clicks in quick succession are
 * ignored.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  final AuthView$$ViewBinder binder;
  final AuthView view;

  LoginClickListener(AuthView$$ViewBinder binder, AuthView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.login();
  }
}
