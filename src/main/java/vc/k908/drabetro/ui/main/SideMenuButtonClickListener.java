/*
 * Forwards clicks to SideMenuView.onRateClick with two views: the Button captured at creation and
 * the view actually clicked, which differ if the listener is attached elsewhere.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;
import android.widget.Button;

final class SideMenuButtonClickListener implements View.OnClickListener {
  private final SideMenuView menuView;

  private final Button button;

  private SideMenuButtonClickListener(SideMenuView menuView, Button button) {
    this.menuView = menuView;
    this.button = button;
  }

  public static View.OnClickListener create(SideMenuView view, Button button) {
    return new SideMenuButtonClickListener(view, button);
  }

  @Override
  public void onClick(View view) {
    menuView.onRateClick(button, view);
  }
}
