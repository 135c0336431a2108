/*
 * Shows broadcast messages from a cursor as text, photo or sticker rows, each with a date line.
 * changeCursor and swapCursor wrap every non-null cursor in a BroadcastMessageCursor. newView,
 * bindView and the holders all read the current row through that wrapper. newView picks a layout
 * and holder by message type and stores the holder as the view's tag. bindView fetches that
 * holder, fills the content, then sets the date line from the local send status.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.broadcast.BroadcastMessageCursor;
import vc.k908.drabetro.support.util.TimeFormatter;
import vc.k908.drabetro.ui.misc.RoundedImageView;

import vc908.stickerfactory.StickersManager;

public class BroadcastChatAdapter extends CursorAdapter {

    /**
     * Shared Glide builder for photo rows. Integer.MIN_VALUE for both sizes is Glide's
     * original-size marker, so images are not resized to the view.
     */
    private final com.bumptech.glide.DrawableRequestBuilder<String> imageRequest;
    private Context context;
    private BroadcastMessageCursor messageCursor;
    private LayoutInflater inflater;

    public BroadcastChatAdapter(Context context) {
        super(context, null, 0);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageRequest = Glide.with(context)
                .from(String.class)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Reads the type through messageCursor rather than the cursor argument, so a cursor must
        // already have come in through changeCursor or swapCursor.
        int type = messageCursor.getMessageType();

        View view;
        BroadcastMessageHolder holder;

        // 1 = photo, 2 = sticker, anything else = text
        switch (type) {
            case 1:
                view = inflater.inflate(R.layout.list_row_broadcast_photo, parent, false);
                holder = new BroadcastPhotoHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.list_row_broadcast_sticker, parent, false);
                holder = new BroadcastStickerHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.list_row_broadcast_message, parent, false);
                holder = new BroadcastTextHolder(view);
                break;
        }

        view.setTag(holder);

        return view;
    }

    @Override public void bindView(View view, Context context, Cursor cursor) {
        BroadcastMessageHolder holder = (BroadcastMessageHolder) view.getTag();
        holder.bind();

        // Status 0 shows the formatted message date, 1 a sending label and 2 an error label. Any
        // other value leaves whatever text the recycled view already had.
        int status = messageCursor.getLocalStatus();

        switch (status) {
            case 0:
                long date = messageCursor.getDate();
                holder.dateView.setText(TimeFormatter.getInstance().formatTimestamp(date));
                break;
            case 1:
                holder.dateView.setText(context.getString(R.string.sending_message));
                break;
            case 2:
                holder.dateView.setText(context.getString(R.string.error));
                break;
            default:
                break;
        }
    }

    @Override public int getViewTypeCount() {
        // ListView keeps one recycle pool per type, so the values from getItemViewType have to
        // fall in 0 to 2.
        return 3;
    }

    @Override public int getItemViewType(int position) {
        // Returns the raw message type so recycled views come back to a holder of the same kind.
        // Without a cursor or a reachable position it falls back to the base type.
        return messageCursor == null || !messageCursor.moveToPosition(position) ? super.getItemViewType(position)
                : messageCursor.getMessageType();
    }

    @Override public Object getItem(int position) {
        return messageCursor.moveToPosition(position) ? messageCursor : super.getItem(position);
    }

    @Override public void changeCursor(Cursor cursor) {
        // A null cursor keeps the previous wrapper; only the base class drops its cursor.
        if (cursor != null) {
            messageCursor = new BroadcastMessageCursor(cursor);
        }
        super.changeCursor(cursor);
    }

    @Override public Cursor swapCursor(Cursor cursor) {
        if (cursor != null) {
            messageCursor = new BroadcastMessageCursor(cursor);
        }
        return super.swapCursor(cursor);
    }

    /**
     * Row holder stored as the view tag. bindView fills dateView, and bind fills the rest from the
     * current row.
     */
    private abstract class BroadcastMessageHolder {
        public TextView dateView;

        public BroadcastMessageHolder(View view) {
            dateView = (TextView) view.findViewById(R.id.date);
        }

        public abstract void bind();
    }

    private class BroadcastTextHolder extends BroadcastMessageHolder {

        public TextView textView;

        public BroadcastTextHolder(View view) {
            super(view);

            textView = (TextView) view.findViewById(R.id.text);
        }

        @Override public void bind() {
            textView.setText(messageCursor.getText());
        }
    }

    private class BroadcastPhotoHolder extends BroadcastMessageHolder {

        public RoundedImageView photoView;

        public BroadcastPhotoHolder(View view) {
            super(view);
            photoView = (RoundedImageView) view.findViewById(R.id.image);
        }

        @Override public void bind() {
            // Loads the row's image URL through the shared builder, with a flat opaque colour
            // shown until the image arrives.
            imageRequest.load(messageCursor.getImageUrl())
                    .placeholder(new ColorDrawable(Color.argb(255, 247, 247, 243)))
                    .into(photoView);
        }
    }

    private class BroadcastStickerHolder extends BroadcastMessageHolder {

        public ImageView imageView;

        public BroadcastStickerHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
        }

        @Override public void bind() {
            // The message text column is handed to StickersManager as the sticker to load into the
            // image view.
            StickersManager.with(context)
                    .loadSticker(messageCursor.getText())
                    .into(imageView);
        }
    }
}
