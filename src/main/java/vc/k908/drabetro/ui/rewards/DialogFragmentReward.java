/*
 * Shows one reward in a draggable dialog. newInstance packs the reward and three flags into the
 * arguments, onCreate creates the tracker, createContentView inflates and binds the layout, and
 * onActivityCreated reads the arguments back to log the event, fill the texts and load the
 * picture. The container is both the drag target and the content bounds. Cancel dismisses the
 * dialog, and the all-rewards button opens RewardsActivity with the same reward, then dismisses
 * it.
 */
package vc.k908.drabetro.ui.rewards;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.fragments.BaseDraggableDialogFragment;

/**
 * Реализация диалога с отображением одной информации о награде.
 */
public class DialogFragmentReward extends BaseDraggableDialogFragment {

  private RewardsAnalytics analytics;

  @Bind(R.id.container) View container;
  @Bind(R.id.image_view_reward) ImageView imageViewReward;
  @Bind(R.id.text_view_reward_name) TextView textViewRewardName;
  @Bind(R.id.text_view_reward_title) TextView textViewRewardTitle;
  @Bind(R.id.button_all_rewards) View buttonAllRewards;


  /**
   * Создаёт диалог с информацией о награде.
   */
  public static DialogFragmentReward newInstance(Reward reward,
                                                 boolean rewarding, boolean active,
                                                 boolean fromAllRewards) {
    // These keys must match the ones read in onActivityCreated and onRewardsClick, and the reward
    // travels as a Parcelable.
    Bundle arguments = new Bundle();
    arguments.putParcelable("reward", reward);
    arguments.putBoolean("rewarding", rewarding);
    arguments.putBoolean("active", active);
    arguments.putBoolean("from_all_rewards", fromAllRewards);

    DialogFragmentReward result = new DialogFragmentReward();
    result.setArguments(arguments);
    return result;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // onCreate runs before onActivityCreated, so the tracker exists for the tracking call there.
    analytics = new RewardsAnalytics();
  }


  @Override
  protected View createContentView() {
    // No parent is passed, so layout parameters on the layout's root are ignored; binding here
    // fills the fields that onActivityCreated and the drag methods use.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_reward, null);
    ButterKnife.bind(this, view);

    return view;
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    boolean rewarding = getArguments().getBoolean("rewarding");
    boolean active = getArguments().getBoolean("active");
    boolean fromAllRewards = getArguments().getBoolean("from_all_rewards");
    Reward reward = getArguments().getParcelable("reward");
    // The reward must be present, because its name, texts and photo are read below.
    assert reward != null;

    // With rewarding true the income event is logged, otherwise the info event, and the same flag
    // picks the text further down.
    if (rewarding) {
      analytics.trackRewardIncome(reward);
    } else {
      analytics.trackRewardInfo(reward);
    }

    // When fromAllRewards is true the button is hidden, so the path through onRewardsClick to
    // RewardsActivity is not offered.
    buttonAllRewards.setVisibility(fromAllRewards ? View.GONE : View.VISIBLE);

    textViewRewardName.setText(reward.name);
    // Example: with rewarding true the view shows the trimmed description, with false the trimmed
    // title.
    textViewRewardTitle.setText(rewarding ? reward.description.trim() : reward.title.trim());

    // setColorFilter(int) uses SRC_ATOP, so 0, which is transparent, leaves an active reward's
    // picture unchanged, while the opaque value paints over the picture of a reward not reached.
    imageViewReward.setColorFilter(active ? 0 : 0xffd8e7dc);
    // Both requests load activePhoto.miniUrl, even for rewards not reached. Only the tint above sets
    // the two apart. The nested request is 72 dp on each side.
    Glide.with(this)
        .load(reward.activePhoto.miniUrl)
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .thumbnail(Glide.with(this)
            .load(reward.activePhoto.miniUrl)
            .dontAnimate()
            .override(DeviceUtils.dpToPx(72f), DeviceUtils.dpToPx(72f))
            .centerCrop())
        .into(imageViewReward);
  }


  @Override
  protected View getDragTarget() {
    return container;
  }


  @Override
  protected boolean isVerticalDragEnabled() {
    return true;
  }


  @Override
  protected boolean isHorizontalDragEnabled() {
    return true;
  }


  @Override
  protected void onContentBounds(Rect rect) {
    // getHitRect fills rect with the container's bounds in its parent's coordinates.
    container.getHitRect(rect);
  }


  @OnClick(R.id.button_cancel)
  public void onCancelClick() {
    dismiss();
  }


  @OnClick(R.id.button_all_rewards)
  public void onRewardsClick() {
    // The reward is read again from the arguments, and RewardsActivity passes its extras on as
    // RewardsFragment's arguments.
    Reward reward = getArguments().getParcelable("reward");
    RewardsActivity.start(getContext(), reward);
    dismiss();
  }

}
