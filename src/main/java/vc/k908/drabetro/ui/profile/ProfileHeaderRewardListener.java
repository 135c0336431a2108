/*
 * Reward adapter listener that forwards each selected reward, together with its adapter position,
 * to ProfileHeaderView.onRewardClicked.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.ui.current_profile.RewardsAdapter;

final class ProfileHeaderRewardListener implements RewardsAdapter.OnRewardClickListener {
  private final ProfileHeaderView view;

  private ProfileHeaderRewardListener(ProfileHeaderView view) {
    this.view = view;
  }

  public static RewardsAdapter.OnRewardClickListener create(ProfileHeaderView view) {
    return new ProfileHeaderRewardListener(view);
  }

  /**
   * The position is passed on unchanged, so the view can relate the reward to its row in the list.
   */
  @Override public void onRewardSelected(int position, Reward reward) {
    view.onRewardClicked(position, reward);
  }
}
