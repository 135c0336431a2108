/*
 * Hosts the all-rewards screen. start builds an Intent carrying a reward, onCreate adds a
 * RewardsFragment that takes the Intent's extras as its arguments, and createPresenter builds the
 * rewards component from the given AccessTokenComponent.
 */
package vc.k908.drabetro.ui.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class RewardsActivity extends BaseActivity {

  @Override
  protected RewardsComponent createPresenter(AccessTokenComponent appComponent) {
    return DaggerRewardsComponent.builder()
        .appComponent(appComponent)
        .build();
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Adding is skipped when a fragment already fills the content area, as after a recreation
    // restores it, so a second copy is not stacked on top.
    if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(android.R.id.content, RewardsFragment.newInstance(getIntent().getExtras()))
          .commit();
    }
  }


  public static void start(Context context, Reward reward) {
    Intent intent = new Intent(context, RewardsActivity.class);
    // Stored under the same key DialogFragmentReward uses, so the fragment's arguments carry the
    // reward.
    intent.putExtra("reward", reward);
    context.startActivity(intent);
  }

}
