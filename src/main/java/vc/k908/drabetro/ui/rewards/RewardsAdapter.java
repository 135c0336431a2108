/*
 * Feeds the rewards grid. setRewards holds the full list and refreshes the grid, setActiveRewards
 * keeps the rewards already reached keyed by id, and each bound row loads the reward's photo,
 * tinted unless its id is among the active ones. Clicks go from each row's RewardClickListener to
 * onRowClick, which maps the holder's current position to a reward and passes both to the listener
 * given at construction.
 */
package vc.k908.drabetro.ui.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.Reward;

@SuppressWarnings("ALL")
public class RewardsAdapter extends RecyclerView.Adapter {

  /**
   * Keyed by reward id; isActive and bindRowHolder only check the keys.
   */
  private HashMap<Integer, Reward> activeRewards;
  private ArrayList<Reward> rewards;

  private OnRewardClickListener listener;


  /**
   * Конструктор адаптера.
   */
  public RewardsAdapter(OnRewardClickListener listener) {
    this.listener = listener;
    activeRewards = new HashMap<>();
  }


  /**
   * Показатель, достигнута ли награда.
   */
  public boolean isActive(Reward reward) {
    return activeRewards.containsKey(reward.id);
  }


  /**
   * Задать активные награды.
   */
  public void setActiveRewards(HashMap<Integer, Reward> rewardsById) {
    // Replaces rather than merges, and null leaves the set empty. Rows are not redrawn here, so
    // call this before setRewards, whose notifyDataSetChanged rebinds them.
    activeRewards.clear();
    if (rewardsById != null) {
      activeRewards.putAll(rewardsById);
    }
  }


  /**
   * Задать все доступные награды.
   */
  public void setRewards(ArrayList<Reward> rewards) {
    // The list is kept as given, and null makes the grid empty through getItemCount.
    this.rewards = rewards;
    notifyDataSetChanged();
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createRowHolder(parent, viewType);
  }


  public RewardViewHolder createRowHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.grid_row_reward, parent, false);

    final RewardViewHolder holder = new RewardViewHolder(view);
    holder.itemView.setOnClickListener(RewardClickListener.create(this, holder));
    return holder;
  }


  void onRowClick(RewardViewHolder holder, View view) {
    int position = holder.getAdapterPosition();
    // NO_POSITION means the row is no longer tied to an item, for example while a data change
    // awaits layout, and such clicks are ignored.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    Reward reward = rewards.get(position);
    listener.onRewardClick(position, reward);
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindRowHolder((RewardViewHolder) holder, position);
  }


  @Override
  public int getItemCount() {
    return rewards != null ? rewards.size() : 0;
  }


  public void bindRowHolder(RewardViewHolder holder, int position) {
    Reward reward = rewards.get(position);

    boolean active = activeRewards.containsKey(reward.id);
    // Same tint rule as the reward dialog: 0 leaves a reached reward's photo unchanged, and the
    // opaque value covers one not reached.
    holder.imageView.setColorFilter(active ? 0 : 0xffd8e7dc);
    Glide.with(holder.imageView.getContext())
        .load(reward.activePhoto.miniUrl)
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .into(holder.imageView);
  }


  /**
   * Колбэк клика по наградке.
   */
  public interface OnRewardClickListener {

    void onRewardClick(int position, Reward reward);

  }


  /**
   * Класс холдера.
   */
  public static class RewardViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public RewardViewHolder(View itemView) {
      super(itemView);

      // The row layout's root must be a ViewGroup whose first child is the ImageView, or this cast
      // fails.
      imageView = (ImageView) ((ViewGroup) itemView).getChildAt(0);
    }

  }

}
