/*
 * Runnable that hands its weak reference to the static MainActivity.refreshAppData, so a queued
 * instance does not itself keep the activity reachable.
 */
package vc.k908.drabetro.ui.main;

import java.lang.ref.WeakReference;

final class MainActivityWeakRunnable implements Runnable {
  private final WeakReference activityRef;

  private MainActivityWeakRunnable(WeakReference activityRef) {
    this.activityRef = activityRef;
  }

  public static Runnable create(WeakReference activityRef) {
    return new MainActivityWeakRunnable(activityRef);
  }

  @Override
  public void run() {
    MainActivity.refreshAppData(activityRef);
  }
}
