/*
 * Runnable that calls SideMenuView.removeRateButton when run. Instances come only from create,
 * which returns it typed as a plain Runnable.
 */
package vc.k908.drabetro.ui.main;

final class SideMenuRefreshTask implements Runnable {
  private final SideMenuView sideMenuView;

  private SideMenuRefreshTask(SideMenuView sideMenuView) {
    this.sideMenuView = sideMenuView;
  }

  @Override
  public void run() {
    sideMenuView.removeRateButton();
  }

  public static Runnable create(SideMenuView sideMenuView) {
    return new SideMenuRefreshTask(sideMenuView);
  }
}
