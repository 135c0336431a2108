/*
 * Binds DialogFragmentReward's views from the inflated layout by id and attaches its two click
 * handlers. bind looks up each required view, casting it where the field type needs it, and throws
 * with the given description if the view is missing. unbind clears the view fields again so the
 * fragment stops holding them.
 */
package vc.k908.drabetro.ui.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class DialogFragmentReward$$ViewBinder<T extends DialogFragmentReward> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.imageViewReward = (ImageView) finder.castView(finder.findRequiredView(source, R.id.image_view_reward, "field 'imageViewReward'"), R.id.image_view_reward, "field 'imageViewReward'");
    target.textViewRewardName = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_view_reward_name, "field 'textViewRewardName'"), R.id.text_view_reward_name, "field 'textViewRewardName'");
    target.textViewRewardTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_view_reward_title, "field 'textViewRewardTitle'"), R.id.text_view_reward_title, "field 'textViewRewardTitle'");
    // The all-rewards button is both stored in a field and wired to onRewardsClick, while the
    // cancel button is only wired, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.button_all_rewards, "field 'buttonAllRewards' and method 'onRewardsClick'");
    target.buttonAllRewards = view;
    view.setOnClickListener(new RewardsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.imageViewReward = null;
    target.textViewRewardName = null;
    target.textViewRewardTitle = null;
    target.buttonAllRewards = null;
  }
}
