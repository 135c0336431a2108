/*
 * Shows ApiItem entries in a RecyclerView grid, one grid_row_shop_item_extended row per item, with
 * favourite state, title, price, a promotion badge and a preview photo. onCreateViewHolder
 * attaches four small listener objects per holder that call back into the on...Clicked methods,
 * which resolve the holder's current adapter position and report it to an ItemListener. A bind
 * with a "fav" payload refreshes only the favourite views, while a full bind redraws everything.
 * removeItem and moveItemToTop find an item by id with a linear scan and notify the list of the
 * change.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.support.util.CornerTriangleTransformation;
import vc.k908.drabetro.ui.misc.BackupImageView;
import vc.k908.drabetro.ui.misc.RoundedImageView;

/**
 * Special adapter for working with {@link vc.k908.drabetro.data.api.entities.ApiItem} model
 */
public class ShopItemsAdapter extends ItemListAdapter<ApiItem, ShopItemsAdapter.NewShopItemsViewHolder> {
    /**
     * Receives row positions from the click handlers and is read without a null check, so the
     * no-argument constructor suits only adapters whose rows are never clicked.
     */
    private ItemListener listener;

    public ShopItemsAdapter() {
    }

    public ShopItemsAdapter(ItemListener listener) {
        this.listener = listener;
    }

    @Override public NewShopItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_row_shop_item_extended, parent, false);

        NewShopItemsViewHolder holder = new NewShopItemsViewHolder(view);
        // Listeners are attached once per holder here rather than in onBindViewHolder, so
        // rebinding a recycled row creates no new ones.
        holder.btnMore.setOnClickListener(MoreClickListener.create(this, holder));
        holder.itemView.setOnClickListener(ItemClickListener.create(this, holder));
        holder.itemView.setOnLongClickListener(ItemLongClickListener.create(this, holder));
        holder.btnFavourite.setOnClickListener(FavouriteClickListener.create(this, holder));
        return holder;
    }

    final void onMoreClicked(NewShopItemsViewHolder holder, View view) {
        // NO_POSITION means the row was removed or the data changed before layout caught up; the
        // click is then dropped.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onMoreClick(holder.getAdapterPosition());
        }
    }

    final void onItemClicked(NewShopItemsViewHolder holder, View view) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClick(holder.getAdapterPosition());
        }
    }

    final boolean onItemLongClicked(NewShopItemsViewHolder holder, View view) {
        // A long press reports the same event as the more button, and true is returned even when
        // no position is found, so the press is always consumed.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onMoreClick(holder.getAdapterPosition());
        }
        return true;
    }

    final void onFavouriteClicked(NewShopItemsViewHolder holder, View view) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onFavouriteClick(holder.getAdapterPosition());
        }
    }

    @Override public void onBindViewHolder(NewShopItemsViewHolder holder, int pos) {
        Context context = holder.itemView.getContext();
        ApiItem item = get(pos);

        // favourites
        holder.btnFavourite.setImageResource(item.isFavourite
                ? R.drawable.ic_favorite_white_24dp
                : R.drawable.ic_favorite_border_white_24dp);
        // Icon tint and count colour both follow isFavourite: primary_dark when set, icons_gray
        // otherwise.
        holder.btnFavourite.setColorFilter(ContextCompat.getColor(context,
                item.isFavourite ? R.color.primary_dark : R.color.icons_gray));
        holder.favoriteCount.setTextColor(ContextCompat.getColor(context,
                item.isFavourite ? R.color.primary_dark : R.color.icons_gray));
        // A count of zero clears the text instead of showing "0"; a count of 12 shows "12".
        holder.favoriteCount.setText(
                item.favouriteCount == 0 ? null : String.valueOf(item.favouriteCount));

        // texts
        holder.title.setText(item.itemName);
        // The price string resource is formatted with item.price.amount.
        holder.price.setText(context.getString(R.string.price, item.price.amount));

        //what's hot
        if (item.hasPromotion()) {
            // Glide loads the badge drawable at its original size, applies
            // CornerTriangleTransformation and caches the transformed result on disk.
            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.ic_whatshot_black_18dp))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .transform(new CornerTriangleTransformation())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.whatsHot);
        } else {
            // Clearing first cancels any badge load still pending for the previous item in this
            // recycled view, so it cannot land after the image is emptied.
            Glide.clear(holder.whatsHot);
            holder.whatsHot.setImageDrawable(null);
        }

        // photo
        if (item.hasPhoto()) {
            // Passes the preview's width and height to the view before starting the load, with the
            // preview colour as placeholder and the source image cached on disk.
            holder.image.setWidthHeightRatio(item.preview.size.width, item.preview.size.height);
            holder.image.load(new BackupImageView.ImageRequest.Builder()
                    .url(item.preview.link)
                    .placeholderColor(item.preview.color.toRgb())
                    .cacheStrategy(DiskCacheStrategy.SOURCE)
                    .size(Target.SIZE_ORIGINAL)
                    .build()
            );
        } else {
            // Cancels any pending photo load and resets ratio and drawable, so a recycled row does
            // not keep the previous item's photo.
            holder.image.cancel();
            holder.image.setWidthHeightRatio(0, 0);
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public void onBindViewHolder(NewShopItemsViewHolder holder, int position, List<Object> payload) {
        // With no payload the call is passed to super, the full-bind path.
        if (payload.size() > 0) {
            Context context = holder.itemView.getContext();
            for (int i = 0, size = payload.size(); i < size; i++) {
                // Payload strings other than "fav" are ignored; each "fav" entry repeats the same
                // refresh, so two entries give the same result as one.
                switch (payload.get(i).toString()) {
                    case "fav":
                        // The item is read again so the refresh shows the state after the change
                        // that produced the payload.
                        ApiItem item = get(position);

                        holder.btnFavourite.setImageResource(item.isFavourite
                                ? R.drawable.ic_favorite_white_24dp
                                : R.drawable.ic_favorite_border_white_24dp);
                        holder.btnFavourite.setColorFilter(ContextCompat.getColor(context,
                                item.isFavourite ? R.color.primary_dark : R.color.icons_gray));
                        holder.favoriteCount.setTextColor(ContextCompat.getColor(context,
                                item.isFavourite ? R.color.primary_dark : R.color.icons_gray));
                        holder.favoriteCount.setText(
                                item.favouriteCount == 0
                                        ? null
                                        : String.valueOf(item.favouriteCount));
                        break;
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payload);
        }
    }

    @Override public long getItemId(int position) {
        // Each item's itemId serves as its row id, so the id stays with the item as it moves.
        return get(position).itemId;
    }

    public static class NewShopItemsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.button_more) ImageButton btnMore;
        @Bind(R.id.button_favourite) ImageButton btnFavourite;
        @Bind(R.id.favourite_count) TextView favoriteCount;
        @Bind(R.id.title) TextView title;
        @Bind(R.id.date) TextView price;
        @Bind(R.id.image) RoundedImageView image;
        @Bind(R.id.whats_hot) ImageView whatsHot;

        /**
         * ButterKnife.bind fills the annotated fields through
         * ShopItemsAdapter$NewShopItemsViewHolder$$ViewBinder, so all seven views must exist in
         * the row layout.
         */
        public NewShopItemsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives adapter positions, not item ids; onMoreClick is reached both from the more button
     * and from a long press.
     */
    public interface ItemListener {
        void onMoreClick(int index);

        void onItemClick(int index);

        void onFavouriteClick(int index);
    }

    /**
     * Removes the first item whose itemId equals the given id; with no match the list is unchanged
     * and Timber.w logs the id.
     */
    public void removeItem(Long itemId) {
        int itemPosition = -1;
        for (int i = 0, l = getItemCount(); i < l; i++) {
            // Long.equals compares by value, and the scan stops at the first match.
            if (get(i).itemId.equals(itemId)) {
                itemPosition = i;
                break;
            }
        }
        if (itemPosition > -1) {
            removeAt(itemPosition);
        } else {
            timber.log.Timber.w("Item with %d id not found", itemId);
        }
    }

    /**
     * Moves item to top.
     *
     * @param id        id of the item to move
     * @param activeSec value stored as the item's next renew date
     */
    public void moveItemToTop(long id, long activeSec) {
        int itemPosition = -1;
        for (int i = 0, l = getItemCount(); i < l; i++) {
            ApiItem item = get(i);
            // The long id is boxed for equals, so the match is by value.
            if (item.itemId.equals(id)) {
                itemPosition = i;
                // The new renew date is stored on the item before it moves.
                item.nextRenewDate = activeSec;
                // Removing then inserting at 0 shifts the earlier items down by one; e.g. moving D
                // in [A,B,C,D] gives [D,A,B,C], announced below as one move from 3 to 0.
                items.remove(itemPosition);
                items.add(0, item);
                break;
            }
        }
        if (itemPosition > -1) {
            notifyItemMoved(itemPosition, 0);
        } else {
            timber.log.Timber.w("Item with %d id not found", id);
        }
    }
}
