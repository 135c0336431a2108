package vc.k908.drabetro.ui.main;

import android.view.View;

/**
 * Routes footer clicks through SideMenuView.onAddUsedClick, passing the menu view and the view that
 * was clicked.
 */
final class SideMenuFooterClickListener implements View.OnClickListener {
  private final SideMenuView menuView;

  private SideMenuFooterClickListener(SideMenuView menuView) {
    this.menuView = menuView;
  }

  public static View.OnClickListener create(SideMenuView view) {
    return new SideMenuFooterClickListener(view);
  }

  @Override
  public void onClick(View view) {
    menuView.onAddUsedClick(view);
  }
}
