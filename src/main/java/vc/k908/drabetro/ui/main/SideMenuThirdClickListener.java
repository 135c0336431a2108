/*
 * Click listener that forwards each click, with its View, to SideMenuView.onFavouritesClick. The
 * constructor is private, so instances come only from create.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

final class SideMenuThirdClickListener implements View.OnClickListener {
  private final SideMenuView sideMenuView;

  private SideMenuThirdClickListener(SideMenuView sideMenuView) {
    this.sideMenuView = sideMenuView;
  }

  @Override
  public void onClick(View view) {
    sideMenuView.onFavouritesClick(view);
  }

  public static View.OnClickListener create(SideMenuView sideMenuView) {
    return new SideMenuThirdClickListener(sideMenuView);
  }
}
