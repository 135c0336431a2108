/*
 * Wraps a call to MainActivity.setDrawerLocked in a Runnable so that it can run later, for example
 * after being posted to a handler or a view.
 */
package vc.k908.drabetro.ui.main;

final class MainActivityDeferredCall implements Runnable {
  private final MainActivity activity;

  /**
   * Fixed at creation and passed unchanged to setDrawerLocked on every run.
   */
  private final boolean flag;

  private MainActivityDeferredCall(MainActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  public static Runnable create(MainActivity activity, boolean flag) {
    return new MainActivityDeferredCall(activity, flag);
  }

  @Override
  public void run() {
    activity.setDrawerLocked(flag);
  }
}
