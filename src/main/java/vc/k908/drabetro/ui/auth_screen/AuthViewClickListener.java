/*
 * Plain click listener, built only through create, that passes every click to AuthView.onBackClick
 * with no debouncing.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.view.View;

final class AuthViewClickListener implements View.OnClickListener {
  private final AuthView view;

  private AuthViewClickListener(AuthView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    view.onBackClick(v);

  }

  public static View.OnClickListener create(AuthView view) {
    return new AuthViewClickListener(view);
  }
}
