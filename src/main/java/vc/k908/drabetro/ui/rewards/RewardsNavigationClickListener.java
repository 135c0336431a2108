/*
 * Forwards a navigation click, with the clicked View, to the rewards view's onNavigationClick; the
 * constructor is private, so create is the only way to build one.
 */
package vc.k908.drabetro.ui.rewards;

import android.view.View;

final class RewardsNavigationClickListener implements View.OnClickListener {
  private final RewardsProgressView view;

  private RewardsNavigationClickListener(RewardsProgressView view) {
    this.view = view;
  }

  public static View.OnClickListener create(RewardsProgressView view) {
    return new RewardsNavigationClickListener(view);
  }

  @Override
  public void onClick(View clicked) {
    view.onNavigationClick(clicked);
  }
}
