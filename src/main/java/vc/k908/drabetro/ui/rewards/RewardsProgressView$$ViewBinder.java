/*
 * Binds RewardsProgressView's title, subtitle, reward grid, state layout and toolbar from its
 * inflated children by id, casting each to its field type. A missing view makes findRequiredView
 * throw with the field's name, and unbind sets each field back to null.
 */
package vc.k908.drabetro.ui.rewards;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.StateLayout;

public class RewardsProgressView$$ViewBinder<T extends RewardsProgressView> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind in RewardsProgressView.onFinishInflate reaches this method, and the toolbar
   * and grid setup there needs these fields filled first.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.title = (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.subtitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'");
    target.recyclerViewRewards = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view_rewards, "field 'recyclerViewRewards'"), R.id.recycler_view_rewards, "field 'recyclerViewRewards'");
    target.stateLayout = (StateLayout) finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.subtitle = null;
    target.recyclerViewRewards = null;
    target.stateLayout = null;
    target.toolbar = null;
  }
}
