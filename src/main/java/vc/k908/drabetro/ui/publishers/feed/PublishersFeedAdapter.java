/*
 * Shows feed items in a RecyclerView grid, each with a title, price, favourite button, preview
 * image and publisher avatar. Clicks on a row, its favourite button or its avatar go through
 * listener objects made for each holder and back into the adapter. The adapter turns the holder
 * into its current position and hands that position to an ItemActionListener. Rebinds that carry a
 * payload redraw only the favourite button.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ItemPhoto;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.misc.BackupImageView;

public class PublishersFeedAdapter extends RecyclerView.Adapter<PublishersFeedAdapter.PublishersFeedViewHolder> {
    private ItemActionListener listener;
    /**
     * Null until setItems is called; getItemCount reports 0 meanwhile, but appendItems and
     * getItemId expect it to be set.
     */
    private ArrayList<PublishersFeedItem> items;

    public PublishersFeedAdapter(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public PublishersFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.grid_row_publishers_feed, parent, false);

        PublishersFeedViewHolder holder = new PublishersFeedViewHolder(view);

        // Listeners are attached once per created holder and keep the holder, not a position, so a
        // recycled holder reports whatever position it is bound to at click time.
        holder.itemView.setOnClickListener(PublishersFeedItemClickListener.create(this, holder));
        holder.gridItem.buttonFavourite.setOnClickListener(PublishersFeedFavouriteListener.create(this, holder));
        holder.gridItem.profileImage.setOnClickListener(PublishersFeedProfileListener.create(this, holder));

        return holder;
    }

    final void onItemClicked(PublishersFeedViewHolder holder, View view) {
        // NO_POSITION comes back while the holder is being removed or a layout pass is pending;
        // such clicks are dropped instead of reaching the listener with -1.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClick(holder.getAdapterPosition());
        }
    }

    final void onFavouriteClicked(PublishersFeedViewHolder holder, View view) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onFavouriteClick(holder.getAdapterPosition());
        }
    }

    void onProfileClicked(PublishersFeedViewHolder holder, View view) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onProfileClick(holder.getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(PublishersFeedViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PublishersFeedItem item = items.get(position);

        holder.gridItem.title.setText(item.item.itemName);

        String currency = context.getString(R.string.uah);

        // %d needs an integral amount; an amount of 150 shows as "150 " followed by the currency
        // string.
        holder.gridItem.price.setText(String.format("%d %s", item.item.price.amount, currency));

        // The filled icon with the primary dark tint means favourited, the outline icon in grey
        // means not; the payload path below repeats this exactly.
        holder.gridItem.buttonFavourite.setImageResource(item.item.isFavourite ?
                R.drawable.ic_favorite_white_24dp :
                R.drawable.ic_favorite_border_white_24dp);

        holder.gridItem.buttonFavourite.setColorFilter(ContextCompat.getColor(
                context, item.item.isFavourite ? R.color.primary_dark : R.color.icons_gray));

        ItemPhoto itemPhoto = item.item.preview;

        if (itemPhoto != null) {
            timber.log.Timber.d(itemPhoto.link);

            holder.gridItem.image.setWidthHeightRatio(itemPhoto.size.width, itemPhoto.size.height);
            holder.gridItem.image.load(new BackupImageView.ImageRequest.Builder()
                    .url(itemPhoto.link)
                    .placeholderColor(itemPhoto.color.toRgb())
                    .size(Target.SIZE_ORIGINAL)
                    .cacheStrategy(DiskCacheStrategy.SOURCE)
                    .build());
        } else {
            // A recycled holder may still hold a request and an image from an earlier item, so
            // both are cleared rather than left showing.
            holder.gridItem.image.cancel();

            holder.gridItem.image.setWidthHeightRatio(0, 0);
            holder.gridItem.image.setImageDrawable(null);
        }

        // Avatars load at 24 dp converted to pixels; users without one get a flat avatar-coloured
        // fill, after any earlier request on this recycled view is cancelled.
        if (item.user.hasAvatar) {
            holder.gridItem.profileImage.load(new BackupImageView.ImageRequest.Builder()
                    .url(item.user.avatar)
                    .size(DeviceUtils.dpToPx(24.0F))
                    .cacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholderColor(ContextCompat.getColor(context, R.color.avatar))
                    .build());
        } else {
            holder.gridItem.profileImage.cancel();
            holder.gridItem.profileImage.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.avatar)));
        }
    }

    @Override
    public void onBindViewHolder(PublishersFeedViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, which the superclass routes to the
        // two-argument onBindViewHolder.
        if (payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Context context = holder.itemView.getContext();
            PublishersFeedItem item = items.get(position);

            for (Object payload : payloads) {
                switch (String.valueOf(payload)) {
                    // default sits before case "fav" and falls into it, so any payload, whatever
                    // its value, refreshes only the favourite button.
                    default:
                    case "fav":
                        holder.gridItem.buttonFavourite.setImageResource(item.item.isFavourite ?
                                R.drawable.ic_favorite_white_24dp :
                                R.drawable.ic_favorite_border_white_24dp);

                        holder.gridItem.buttonFavourite.setColorFilter(ContextCompat.getColor(
                                context, item.item.isFavourite ? R.color.primary_dark : R.color.icons_gray));
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // PublishersFeedView turns stable ids on, so each itemId must be unique in the list for
        // RecyclerView to match rows across changes.
        return items.get(position).item.itemId;
    }

    public void appendItems(List<PublishersFeedItem> items) {
        // The parameter shadows the field: with 20 rows held and 20 appended, this notifies an
        // insert of 20 rows starting at position 20.
        int oldItemCount = this.items.size();
        this.items.addAll(items);

        notifyItemRangeInserted(oldItemCount, items.size());
    }

    public void setItems(ArrayList<PublishersFeedItem> items) {
        // The list is kept by reference, not copied, so appendItems also grows the caller's list,
        // such as the presenter's screen-state list.
        this.items = items;
        notifyDataSetChanged();
    }

    public static class PublishersFeedViewHolder extends RecyclerView.ViewHolder {
        public PublishersFeedGridItemView gridItem;

        public PublishersFeedViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a PublishersFeedGridItemView, or this cast fails when
            // a holder is created.
            this.gridItem = (PublishersFeedGridItemView) itemView;
        }
    }

    public interface ItemActionListener {
        void onItemClick(int position);

        void onFavouriteClick(int position);

        void onProfileClick(int position);
    }
}
