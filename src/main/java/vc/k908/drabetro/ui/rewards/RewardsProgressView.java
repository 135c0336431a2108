/*
 * Shows the all-rewards screen as a vertical layout with a toolbar, a title and subtitle, a grid
 * of rewards and a state layout. The constructor injects the shared presenter and creates the
 * adapter, and onFinishInflate binds the children and sets up the toolbar and grid. Picking a
 * reward asks the presenter for its dialog along with whether it is active, the back arrow goes to
 * the presenter, and showRewards writes the counts into the title.
 */
package vc.k908.drabetro.ui.rewards;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseView;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.ui.misc.StateLayout;

public class RewardsProgressView extends LinearLayout implements BaseView {

  @Inject RewardsPresenter presenter;

  @Bind(R.id.title) TextView title;
  @Bind(R.id.subtitle) TextView subtitle;
  @Bind(R.id.recycler_view_rewards) RecyclerView recyclerViewRewards;
  @Bind(R.id.state_layout) StateLayout stateLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;

  public RewardsAdapter adapter;


  public RewardsProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);

    // The context must resolve to a RewardsComponent, or the cast fails; injecting here sets
    // presenter before any click can reach it.
    RewardsComponent component = (RewardsComponent) ComponentResolver.resolveComponent(context);
    component.inject(this);

    // The adapter exists before inflation finishes, so onFinishInflate can attach it to the grid.
    adapter = new RewardsAdapter(RewardsProgressListener.create(this));
  }


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Children exist only once inflation finishes, so binding cannot happen in the constructor.
    ButterKnife.bind(this);

    toolbar.setTitle("Все награды");
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(RewardsNavigationClickListener.create(this));

    int columnCount = getResources().getInteger(R.integer.rewards_column_count);
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
    recyclerViewRewards.setLayoutManager(layoutManager);
    recyclerViewRewards.setAdapter(adapter);
  }


  final void onRewardSelected(int position, Reward reward) {
    presenter.showRewardDialog(reward, adapter.isActive(reward));
  }


  void onNavigationClick(View view) {
    presenter.handleBackPress();
  }


  /**
   * Показать информацию о наградах.
   */
  public void showRewards(RewardsData data) {
    int allRewards = data.rewards.size();
    int activeRewards = data.rewardsById.size();

    // Example: with 12 rewards and 3 of them reached, the string gets 3 and then 12 as its format
    // arguments.
    title.setText(getContext().getString(R.string.rewards_title, activeRewards, allRewards));
    subtitle.setText(R.string.rewards_subtitle);
  }


}
