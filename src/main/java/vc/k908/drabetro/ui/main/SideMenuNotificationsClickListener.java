/*
 * Forwards each click and its source view to SideMenuView.onNotificationsClick, holding the menu
 * view strongly while the listener stays attached.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

final class SideMenuNotificationsClickListener implements View.OnClickListener {
  private final SideMenuView menuView;

  private SideMenuNotificationsClickListener(SideMenuView menuView) {
    this.menuView = menuView;
  }

  public static View.OnClickListener create(SideMenuView view) {
    return new SideMenuNotificationsClickListener(view);
  }

  @Override
  public void onClick(View view) {
    menuView.onNotificationsClick(view);
  }
}
