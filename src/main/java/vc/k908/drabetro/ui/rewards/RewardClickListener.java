/*
 * Forwards a click on a reward grid row to RewardsAdapter.onRowClick along with the row's holder,
 * so the adapter reads the holder's position when the click happens.
 */
package vc.k908.drabetro.ui.rewards;

import android.view.View;

final class RewardClickListener implements View.OnClickListener {
  private final RewardsAdapter adapter;
  private final RewardsAdapter.RewardViewHolder holder;

  private RewardClickListener(RewardsAdapter adapter,
      RewardsAdapter.RewardViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static View.OnClickListener create(RewardsAdapter adapter,
      RewardsAdapter.RewardViewHolder holder) {
    return new RewardClickListener(adapter, holder);
  }

  @Override
  public void onClick(View view) {
    adapter.onRowClick(holder, view);
  }
}
