/*
 * Passes every click, with the clicked view, on to SideMenuView.onPublishersFeedClick; it holds
 * the menu view strongly and adds no filtering of its own.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

final class SideMenuPublishersFeedClickListener implements View.OnClickListener {
  private final SideMenuView menuView;

  private SideMenuPublishersFeedClickListener(SideMenuView menuView) {
    this.menuView = menuView;
  }

  public static View.OnClickListener create(SideMenuView view) {
    return new SideMenuPublishersFeedClickListener(view);
  }

  @Override
  public void onClick(View view) {
    menuView.onPublishersFeedClick(view);
  }
}
