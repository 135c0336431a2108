/*
 * Click listener that forwards each click, with its View, to SideMenuView.onMessagesClick. The
 * constructor is private, so instances come only from create.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

final class SideMenuSecondClickListener implements View.OnClickListener {
  private final SideMenuView sideMenuView;

  private SideMenuSecondClickListener(SideMenuView sideMenuView) {
    this.sideMenuView = sideMenuView;
  }

  @Override
  public void onClick(View view) {
    sideMenuView.onMessagesClick(view);
  }

  public static View.OnClickListener create(SideMenuView sideMenuView) {
    return new SideMenuSecondClickListener(sideMenuView);
  }
}
