/*
 * Click listener that forwards each click, with its View, to SideMenuView.onShopClick. The
 * constructor is private, so instances come only from create.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

final class SideMenuClickListener implements View.OnClickListener {
  private final SideMenuView sideMenuView;

  private SideMenuClickListener(SideMenuView sideMenuView) {
    this.sideMenuView = sideMenuView;
  }

  @Override
  public void onClick(View view) {
    sideMenuView.onShopClick(view);
  }

  public static View.OnClickListener create(SideMenuView sideMenuView) {
    return new SideMenuClickListener(sideMenuView);
  }
}
