/*
 * Adapts the adapter's reward-click callback to the view, forwarding the clicked position and
 * Reward unchanged to onRewardSelected; create is the only way to build one.
 */
package vc.k908.drabetro.ui.rewards;

import vc.k908.drabetro.data.api.entities.Reward;

final class RewardsProgressListener implements RewardsAdapter.OnRewardClickListener {
  private final RewardsProgressView view;

  private RewardsProgressListener(RewardsProgressView view) {
    this.view = view;
  }

  public static RewardsAdapter.OnRewardClickListener create(RewardsProgressView view) {
    return new RewardsProgressListener(view);
  }

  @Override
  public void onRewardClick(int position, Reward reward) {
    view.onRewardSelected(position, reward);
  }
}
