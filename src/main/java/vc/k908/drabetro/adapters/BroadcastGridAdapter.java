/*
 * Fills a grid of broadcast channels from a cursor, each cell showing a name, a subscriber label,
 * a pluralised subscriber count and an icon. Cursors must arrive through changeCursor, which wraps
 * them in the BroadcastCursor that bindView and getItem read from. Every cell created by newView
 * gets a click listener. That listener routes the clicked view through onBroadcastItemClick to the
 * OnBroadcastClickListener given at construction.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.broadcast.BroadcastCursor;
import vc.k908.drabetro.ui.misc.RoundedImageView;

public class BroadcastGridAdapter extends CursorAdapter {
    private final com.bumptech.glide.DrawableRequestBuilder<String> imageRequest;
    private LayoutInflater inflater;
    private BroadcastCursor broadcastCursor;
    private OnBroadcastClickListener clickListener;

    public BroadcastGridAdapter(Context context, OnBroadcastClickListener clickListener) {
        super(context, null, 0);

        inflater = LayoutInflater.from(context);

        this.clickListener = clickListener;

        // One shared Glide builder keeps the original image size, caches the downloaded source on
        // disk and shows a placeholder drawable until the icon loads.
        imageRequest = Glide.with(context)
                .from(String.class)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.plug_broadcast_item);
    }

    @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.grid_row_broadcast, parent, false);

        view.setTag(new BroadcastGridViewHolder(view));
        // The listener is set once per created view, not per bind, since it carries only the
        // adapter and the receiver gets the view itself.
        view.setOnClickListener(BroadcastClickListener.create(this));

        return view;
    }

    final void onBroadcastItemClick(View view) {
        clickListener.onBroadcastClicked(view);
    }

    @Override public void bindView(View view, Context context, Cursor cursor) {
        BroadcastGridViewHolder holder = (BroadcastGridViewHolder) view.getTag();

        holder.titleView.setText(broadcastCursor.getBroadcastName());
        holder.subscribersLabel.setText(broadcastCursor.getSubscribers());

        // The count is both the plural selector and the format argument, so 5 subscribers picks
        // the resource's form for 5 and inserts 5.
        holder.subscribersCountView.setText(context.getResources().getQuantityString(R.plurals.broadcast_receivers,
                                                                                     broadcastCursor.getSubscribersCount().intValue(),
                                                                                     broadcastCursor.getSubscribersCount()));

        String imageUrl = broadcastCursor.getBroadcastImage();
        imageRequest.load(imageUrl).into(holder.iconView);
    }

    @Override public void changeCursor(Cursor cursor) {
        if (cursor != null) {
            broadcastCursor = new BroadcastCursor(cursor);
        }

        super.changeCursor(cursor);
    }

    @Override public Object getItem(int position) {
        // Returns the shared cursor moved to that row, so its fields must be read before anything
        // else moves it.
        broadcastCursor.moveToPosition(position);

        return broadcastCursor;
    }

    public interface OnBroadcastClickListener {
        void onBroadcastClicked(View view);
    }

    /**
     * Holds the cell's views, looked up once per created cell and reused on every bind through the
     * view tag.
     */
    private class BroadcastGridViewHolder {
        public RoundedImageView iconView;
        public TextView titleView;
        public TextView subscribersCountView;
        public TextView subscribersLabel;
        public View subscribersContainer;

        public BroadcastGridViewHolder(View parent) {
            titleView = (TextView) parent.findViewById(R.id.title);
            subscribersLabel = (TextView) parent.findViewById(R.id.subscribers);
            subscribersCountView = (TextView) parent.findViewById(R.id.subscribers_count);
            iconView = (RoundedImageView) parent.findViewById(R.id.icon);
            subscribersContainer = parent.findViewById(R.id.subscribers_container);
        }
    }
}
