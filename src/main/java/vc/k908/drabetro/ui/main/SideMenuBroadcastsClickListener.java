/*
 * Click listener that forwards each click, together with the clicked view, to
 * SideMenuView.onBroadcastsClick, and holds the menu view strongly.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

final class SideMenuBroadcastsClickListener implements View.OnClickListener {
  private final SideMenuView menuView;

  private SideMenuBroadcastsClickListener(SideMenuView menuView) {
    this.menuView = menuView;
  }

  public static View.OnClickListener create(SideMenuView view) {
    return new SideMenuBroadcastsClickListener(view);
  }

  @Override
  public void onClick(View view) {
    menuView.onBroadcastsClick(view);
  }
}
