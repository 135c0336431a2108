/*
 * Forwards a debounced back-button click to AuthView.authBack; rapid repeat clicks are dropped by
 * the ButterKnife base class.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthBackClickListener extends DebouncingOnClickListener {
  final AuthView$$ViewBinder binder;
  final AuthView view;

  AuthBackClickListener(AuthView$$ViewBinder binder, AuthView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.authBack();
  }
}
