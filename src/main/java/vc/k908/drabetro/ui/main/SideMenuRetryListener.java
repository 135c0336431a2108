/*
 * StateLayout retry callback that forwards onRetry to the SideMenuView it was created for. create
 * returns it typed as the callback interface.
 */
package vc.k908.drabetro.ui.main;

import vc.k908.drabetro.ui.misc.StateLayout;

final class SideMenuRetryListener implements StateLayout.RetryCallback {
  private final SideMenuView sideMenuView;

  private SideMenuRetryListener(SideMenuView sideMenuView) {
    this.sideMenuView = sideMenuView;
  }

  @Override
  public void onRetry() {
    sideMenuView.onRetry();
  }

  public static StateLayout.RetryCallback create(SideMenuView sideMenuView) {
    return new SideMenuRetryListener(sideMenuView);
  }
}
