/*
 * Shows ApiItem entries as cards in a RecyclerView. createItemViewHolder builds a CardView around
 * an ItemLayout, and bindItem fills in the price, name, favourite state, photo and promotion
 * corner. bindPartial refreshes only the favourite button when a "fav" payload arrives. Clicks go
 * through small listener objects that call back into the adapter with the bound position, and the
 * adapter forwards them to the ItemListener. Item ids come from each item's itemId, so stable ids
 * hold only while those ids are unique.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.support.util.CornerTriangleTransformation;
import vc.k908.drabetro.ui.misc.BackupImageView;
import vc.k908.drabetro.ui.misc.ItemLayout;

public class ItemAdapter extends ItemListAdapter<ApiItem, RecyclerView.ViewHolder> {
	private final Context context;
	private ItemListener listener;

	/**
	 * Default constructor creates empty list for items
	 *
	 * @param ctx      Context
	 * @param listener ItemListener implementation
	 */
	public ItemAdapter(Context ctx, ItemListener listener) {
		this(ctx, new ArrayList<>(), listener);
	}

	public ItemAdapter(Context ctx, ArrayList<ApiItem> data, ItemListener listener) {
		this.context = ctx;
		// Keeps the given list itself; setItems and getItems2 work on the same reference.
		this.items = data;
		this.listener = listener;
		// Stable ids let RecyclerView match rows by itemId across notifyDataSetChanged.
		setHasStableIds(true);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ItemViewHolder) holder, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		bindPartial((ItemViewHolder) holder, position, payloads);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		return createItemViewHolder(viewGroup, type);
	}

	@Override
	public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
		return handleRecycleFailure((ItemViewHolder) holder);
	}

	public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
		// Builds the view in code; the ItemLayout must be the card's first child because
		// ItemViewHolder finds it at index 0.
		Context context = viewGroup.getContext();
		CardView card = new CardView(context, null, R.style.CardView_White);
		ItemLayout layout = new ItemLayout(context);
		card.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
		card.setPreventCornerOverlap(false);
		card.setRadius(DeviceUtils.dpToPx(2.0F));
		card.setClickable(true);
		card.setCardElevation(DeviceUtils.dpToPx(2.0F));
		card.setForeground(DeviceUtils.getSelectableBackground(context));
		card.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return new ItemViewHolder(card);
	}

	public void bindItem(ItemViewHolder holder, int position) {
		final Context context = holder.itemView.getContext();
		final ApiItem data = items.get(position);

		// Listeners capture the position at bind time, so a row that moves without being rebound
		// reports its old index.
		holder.itemView.setOnClickListener(ItemAdapterClickListener.create(this, position));
		holder.layout.favoriteButton.setOnClickListener(ItemAdapterFavouriteClickListener.create(this, position));
		holder.layout.favoriteButton.setImageResource(data.isFavourite
				? R.drawable.ic_favorite_white_24dp
				: R.drawable.ic_favorite_border_white_24dp);
		holder.layout.favoriteButton.setColorFilter(this.context.getResources().getColor(data.isFavourite
				? R.color.primary_dark
				: R.color.icons_gray));
		holder.layout.titleView.setText(data.formatPrice());
		holder.layout.bodyView.setText(data.itemName);

		// Setting the width-height ratio before loading lets the view reserve its space, and the
		// preview's colour shows until the image arrives.
		if (data.hasPhoto()) {
			holder.layout.image.setWidthHeightRatio(data.preview.size.width, data.preview.size.height);
			BackupImageView.ImageRequest request = new BackupImageView.ImageRequest.Builder()
					.url(data.preview.link)
					.cacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(new ColorDrawable(data.preview.color.toRgb()))
					.size(Integer.MIN_VALUE)
					.build();
			holder.layout.image.load(request);
		} else {
			holder.layout.image.cancel();
			holder.layout.image.setWidthHeightRatio(0, 0);
			holder.layout.image.setImageBitmap(null);
		}
		if (data.hasPromotion()) {
			Glide.with(context)
					.load(R.drawable.ic_whatshot_black_18dp)
					.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
					.transform(new CornerTriangleTransformation())
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.into(holder.layout.cornerView);
		} else {
			Glide.clear(holder.layout.cornerView);
			holder.layout.cornerView.setImageDrawable(null);
		}
	}

	/**
	 * Looks up the item by the captured position and hands the item itself, not the index, to the
	 * listener.
	 */
	final void notifyItemClicked(int position, View v) {
		listener.onItemClick(items.get(position));
	}

	void notifyFavouriteClicked(int position, View v) {
		listener.onFavouriteClick(position);
	}

	/**
	 * Example: notifyItemChanged(3, "fav") arrives here with payload ["fav"], so only row 3's
	 * heart icon and tint are redrawn; any other payload, or none, goes to the superclass bind.
	 */
	public void bindPartial(ItemViewHolder holder, int position, List<Object> payloads) {
		if (payloads != null) {
			for (Object o : payloads) {
				switch (String.valueOf(o)) {
					case "fav":
						final ApiItem data = items.get(position);
						holder.layout.favoriteButton.setImageResource(data.isFavourite
								? R.drawable.ic_favorite_white_24dp
								: R.drawable.ic_favorite_border_white_24dp);
						holder.layout.favoriteButton.setColorFilter(this.context.getResources().getColor(data.isFavourite
								? R.color.primary_dark
								: R.color.icons_gray));
						return;
				}
			}
		}
		super.onBindViewHolder(holder, position, payloads);
	}

	public boolean handleRecycleFailure(ItemViewHolder holder) {
		// A fresh exception is logged so the stack trace shows where recycling failed.
		timber.log.Timber.e(new IllegalStateException(), "Failed to recycle");
		return super.onFailedToRecycleView(holder);
	}

	public void setItems(ArrayList<ApiItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return get(position).itemId;

	}

	/**
	 * Returns the live list, not a copy, so edits to it affect the adapter's rows directly.
	 */
	public ArrayList<ApiItem> getItems2() {
		return items;
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		public ItemLayout layout;

		public ItemViewHolder(View v) {
			super(v);
			layout = (ItemLayout) ((ViewGroup) v).getChildAt(0);
		}

	}

	/**
	 * onItemClick receives the clicked item, while onFavouriteClick receives only its position.
	 */
	public interface ItemListener {
		public void onItemClick(ApiItem item);

		public void onFavouriteClick(int location);
	}
}
