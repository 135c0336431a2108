/*
 * Shows a grid of reward thumbnails in a RecyclerView. setRewards replaces the backing list and
 * redraws all rows, each row's image is loaded with Glide from the reward's active photo, and
 * tapping a row reports its position and Reward to the listener given at construction. The adapter
 * keeps the caller's list itself, so that list must not change without another setRewards or
 * notify call.
 */
package vc.k908.drabetro.ui.current_profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.support.util.DeviceUtils;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardViewHolder> {

    private ArrayList<Reward> rewards;
    private OnRewardClickListener listener;

    public RewardsAdapter(OnRewardClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged redraws every row. Passing null empties the grid, because getItemCount
     * then returns 0.
     */
    public void setRewards(ArrayList<Reward> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    @Override
    public RewardsAdapter.RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRewardViewHolder(parent, viewType);
    }

    public RewardViewHolder createRewardViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_row_profile_reward, parent, false);
        final RewardViewHolder holder = new RewardViewHolder(view);
        // The listener is set once per holder at creation, so it reads the position at click time
        // instead of capturing one from binding.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRewardClick(holder, v);
            }
        });
        return holder;
    }

    private void onRewardClick(RewardViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // A row that is being removed or not yet laid out reports NO_POSITION; returning early
        // avoids indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Reward reward = rewards.get(position);
        listener.onRewardSelected(position, reward);
    }

    @Override public void onBindViewHolder(RewardViewHolder holder, int position) { bindRewardViewHolder(holder, position); }

    @Override public int getItemCount() {
        return rewards != null ? rewards.size() : 0;
    }

    public void bindRewardViewHolder(RewardViewHolder holder, int position) {
        Reward reward = rewards.get(position);
        // Requests the image at 72dp square converted to pixels and center-cropped, and keeps both
        // the source and the resized image in Glide's disk cache.
        Glide.with(holder.image.getContext())
                .load(reward.activePhoto.miniUrl).override(DeviceUtils.dpToPx(72.0F), DeviceUtils.dpToPx(72.0F))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
    }

    public interface OnRewardClickListener {
        void onRewardSelected(int position, Reward reward);
    }

    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public RewardViewHolder(View itemView) {
            super(itemView);
            // Requires the row layout's root to be a ViewGroup whose first child is the ImageView;
            // any other layout throws ClassCastException here.
            ViewGroup container = (ViewGroup) itemView;
            image = (ImageView)container.getChildAt(0);
        }
    }
}
