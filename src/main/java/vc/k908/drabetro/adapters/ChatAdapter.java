/*
 * Renders a chat conversation from a message cursor as text, image, sticker and ad rows, each in
 * an outgoing or incoming form. getItemViewType combines the message type with whether the sender
 * is the signed-in user from AppPrefs, giving one of eight view types. newView inflates the
 * matching layout and builds a holder that tags the view with itself, and bindView hands the
 * MessageCursor wrapper to that holder. The wrapper is rebuilt on construction and in swapCursor
 * for any non-null cursor, and every read goes through its current position.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.chatmessage.MessageCursor;
import drabetro.support.TextLayoutCache;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.TimeFormatter;
import vc.k908.drabetro.ui.misc.BackupImageView;
import vc.k908.drabetro.ui.misc.DrabetroTextView;
import vc.k908.drabetro.ui.misc.RoundedImageView;

import vc908.stickerfactory.StickersManager;

public class ChatAdapter extends CursorAdapter {
    /**
     * Link callbacks passed to every text, image and sticker holder; only text holders hand them
     * to their DrabetroTextView.
     */
    private final DrabetroTextView.LinkListener textCallbacks;
    private MessageCursor messageCursor;
    private Context context;
    /**
     * Read once in the constructor, so a change of signed-in user needs a new adapter.
     */
    private long currentUserId;
    private AdClickListener adClickListener;

    public ChatAdapter(Context context,
                       Cursor c,
                       AdClickListener adClickListener,
                       DrabetroTextView.LinkListener callbacks) {
        super(context, c, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        this.context = context;
        if (c != null) {
            messageCursor = new MessageCursor(c);
        }
        currentUserId = AppPrefs.getMyId();
        this.adClickListener = adClickListener;
        textCallbacks = callbacks;
    }

    /**
     * A null cursor leaves the last wrapper in place while the base class drops its cursor.
     */
    @Override public Cursor swapCursor(Cursor newCursor) {
        if (newCursor != null) {
            messageCursor = new MessageCursor(newCursor);
        }
        return super.swapCursor(newCursor);
    }

    @Override public int getCount() {
        return super.getCount();
    }

    @Override public Object getItem(int position) {
        // Returns the shared wrapper moved to that row rather than a copy. An unreachable position
        // throws instead of returning a stale row.
        if (messageCursor.moveToPosition(position)) {
            return messageCursor;
        } else {
            throw new IllegalArgumentException("Cannot move cursor to position " + position);
        }
    }

    public String getMessageImageUrl(int position) {
        if (messageCursor.moveToPosition(position)) {
            return messageCursor.getImageUrl();
        } else {
            throw new IllegalArgumentException("Cannot move cursor to position " + position);
        }
    }

    @Override public int getItemViewType(int position) {
        // Moves the shared cursor. newView passes the cursor's own position, so this move leaves
        // it on the same row.
        messageCursor.moveToPosition(position);

        // Example: an image message (type 1) from another user gives 3, and the same from the
        // signed-in user gives 2. Any other message type is returned unchanged.
        boolean outgoing = messageCursor.getUserId() == currentUserId;
        int type;

        // even view types are outgoing messages, odd ones incoming
        switch (messageCursor.getType()) {
            case 0:
                type = outgoing ? 0 : 1;
                break;
            case 1:
                type = outgoing ? 2 : 3;
                break;
            case 2:
                type = outgoing ? 4 : 5;
                break;
            case 3:
                type = outgoing ? 6 : 7;
                break;
            default:
                type = messageCursor.getType();
                break;
        }

        return type;
    }

    @Override public boolean isEnabled(int position) {
        return true;
    }

    @Override public int getViewTypeCount() {
        return 8;
    }

    @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;
        // Read from the row CursorAdapter positioned before calling newView. The holder bakes the
        // direction into the layout, which is why each of the eight view types maps to one
        // direction.
        boolean outgoing = messageCursor.getUserId() == currentUserId;
        int type = getItemViewType(messageCursor.getPosition());

        switch (type) {
            case 0:
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.list_row_chat_text, parent, false);
                // The new holder is not kept here because its constructor stores itself as the
                // view's tag, where bindView finds it.
                new ChatTextHolder(view, outgoing, textCallbacks);
                break;
            case 2:
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.list_row_chat_image, parent, false);
                new ChatImageHolder(view, outgoing, textCallbacks);
                break;
            case 4:
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.list_row_chat_sticker, parent, false);
                new ChatStickerHolder(view, outgoing, textCallbacks);
                break;
            case 6:
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.list_row_chat_used, parent, false);
                new AdHolder(view, outgoing, adClickListener);
                break;
            default:
                // Reached only for types outside 0 to 7.
                throw new IllegalArgumentException("That should not have happened");
        }

        return view;
    }

    @Override public void bindView(View view, Context context, Cursor cursor) {
        ChatItemHolder holder = (ChatItemHolder) view.getTag();
        // Holders read the row from messageCursor, so the wrapper must track the cursor the base
        // class is binding.
        holder.bind(messageCursor, context);
    }

    /**
     * Common contract for row holders: setup finds the views, getItemView returns the view that
     * gets aligned and styled, and bind fills them from the current row.
     */
    private interface ChatItemHolder {
        View getItemView();
        void setup(View rootView, boolean outgoing);
        void bind(MessageCursor cursor, Context context);
    }

    public interface AdClickListener {
        /**
         * Called with the ad id, its owner's id and its title when an ad row is tapped; the id
         * arrives as a primitive long.
         */
        void onAdClicked(long id, Long userId, String title);
    }

    /**
     * Holder for ad rows. Unlike the chat holders it has no timestamp and no alignment, and it is
     * package-visible so AdClickHandler can call back into it.
     */
    static class AdHolder implements ChatItemHolder {

        private TextView titleView;
        private TextView priceView;
        private ImageView imageView;
        private View itemView;
        private AdClickListener listener;

        private AdHolder(View rootView, boolean outgoing, AdClickListener listener) {
            this.listener = listener;

            setup(rootView, outgoing);

            rootView.setTag(this);
        }

        @Override public void setup(View rootView, boolean outgoing) {
            this.itemView = rootView;

            titleView = (TextView) itemView.findViewById(R.id.ad_title);
            priceView = (TextView) itemView.findViewById(R.id.ad_price);
            imageView = (ImageView) itemView.findViewById(R.id.ad_image);
        }

        @Override public View getItemView() {
            return itemView;
        }

        @Override public void bind(MessageCursor cursor, Context context) {
            String title = cursor.getAdName();

            titleView.setText(title);

            String uah = getItemView().getContext().getString(R.string.uah);
            // The price is cut to an int before formatting, so 150.9 shows as 150 followed by the
            // currency string.
            String price = String.format("%d %s", Integer.valueOf(Math.round(cursor.getAdPrice().intValue())), uah);
            priceView.setText(price);

            // The ad's image column holds a list in the form AndroidUtils.parseStringList reads,
            // and only the first entry is shown.
            ArrayList<String> images = AndroidUtils.parseStringList(cursor.getAdImages());

            final Long adId = cursor.getAdId();
            final Long userId = cursor.getAdUserId();
            final String adName = cursor.getAdName();

            Glide.with(context).load(images.get(0)).into(imageView);

            // A fresh listener per bind captures this row's ids, so a recycled view never reports
            // the ad it showed before.
            getItemView().setOnClickListener(AdClickHandler.create(this, adId, userId, adName));
        }

        final void onAdClick(final Long adId, final Long userId, final String adName, View view) {
            listener.onAdClicked(adId, userId, adName);
        }
    }

    /**
     * Calls bindCommon, so the timestamp is updated for sticker rows too.
     */
    private static class ChatStickerHolder extends BaseChatHolder {
        /**
         * Only the sticker image is aligned and offset by BaseChatHolder, since getItemView
         * returns it.
         */
        public ImageView imageView;

        public ChatStickerHolder(View rootView,
                                 boolean outgoing,
                                 DrabetroTextView.LinkListener callbacks) {
            super(rootView, outgoing, callbacks);
        }

        @Override public void setup(View rootView, boolean outgoing) {
            // Called from the base constructor before this class's own field initialisers run,
            // which is why imageView has no initialiser.
            imageView = (ImageView) rootView.findViewById(R.id.image);
        }

        @Override public View getItemView() {
            return imageView;
        }

        @Override public void bind(MessageCursor cursor,
                                   Context context) {
            super.bindCommon(cursor);

            String text = cursor.getText();
            StickersManager
                    .with(imageView.getContext())
                    .loadSticker(text)
                    .into(imageView);
        }
    }

    private static class ChatImageHolder extends BaseChatHolder {
        private RoundedImageView imageView;

        private boolean outgoing;

        public ChatImageHolder(View rootView,
                               boolean outgoing,
                               DrabetroTextView.LinkListener callbacks) {
            super(rootView, outgoing, callbacks);

            // imageView is already set here because the base constructor ran setup. Outgoing
            // images get the bubble border colour from resources and incoming ones a fixed colour.
            imageView.setBorderColor(outgoing ? rootView.getContext().getResources().getColor(
                    R.color.chat_bubble_out_border) : Color.parseColor("#DDDDDD"));

            // Kept for bind, which picks the placeholder colour by direction.
            this.outgoing = outgoing;
        }

        @Override public void setup(View rootView, boolean outgoing) {
            imageView = (RoundedImageView) rootView.findViewById(R.id.image);
        }

        @Override public View getItemView() {
            return imageView;
        }

        @Override public void bind(MessageCursor cursor, Context context) {
            super.bindCommon(cursor);

            String url = cursor.getImageUrl();
            timber.log.Timber.d("image url %s", url);

            Context itemContext = this.getItemView().getContext();
            // The placeholder colour matches the bubble background: bubble colour when outgoing,
            // white when incoming.
            int color = android.support.v4.content.ContextCompat.getColor(itemContext,
                                       outgoing ? R.color.chat_bubble_out_background
                                         : android.R.color.white);
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
            imageView.load(new BackupImageView.ImageRequest.Builder()
                                     .url(url)
                                     .cacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                     .placeholderColor(color)
                                     .build());
        }
    }

    private static class ChatTextHolder extends BaseChatHolder {
        private DrabetroTextView messageView;

        private ChatTextHolder(View rootView,
                               boolean outgoing,
                               DrabetroTextView.LinkListener callbacks) {
            super(rootView, outgoing, callbacks);
            // getItemView is the message view that setup assigned during the base constructor, so
            // the bubble background goes on the text itself.
            getItemView().setBackgroundResource(outgoing ? R.drawable.chat_bubble_out
                                                  : R.drawable.chat_bubble_in);
        }

        @Override public void setup(View rootView, boolean outgoing) {
            messageView = (DrabetroTextView) rootView.findViewById(android.R.id.text1);
            // this.callbacks is already assigned because the base constructor stores it before
            // calling setup.
            messageView.setCallbacks(this.callbacks);
        }

        @Override public View getItemView() {
            return messageView;
        }

        @Override public void bind(MessageCursor cursor,
                                   Context context) {
            super.bindCommon(cursor);

            // A prebuilt spannable cached by message id wins; otherwise the plain text column is
            // shown.
            Spannable spannable = TextLayoutCache.getSpannable(Long.valueOf(cursor.getMessageId()).longValue());
            if (spannable != null) {
                messageView.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                messageView.setText(cursor.getText());
            }
        }
    }

    /**
     * Shared base for text, image and sticker holders. The constructor stores callbacks, calls
     * setup, aligns the item view right for outgoing or left for incoming, and tags the root view
     * with the holder. Subclasses must assign in setup every view getItemView returns, because the
     * layout params are read right after.
     */
    private abstract static class BaseChatHolder implements ChatItemHolder {
        protected DrabetroTextView.LinkListener callbacks;

        private int margin;
        private TextView timestampView;

        public BaseChatHolder(View rootView,
                              boolean outgoing,
                              DrabetroTextView.LinkListener callbacks) {
            this.callbacks = callbacks;
            margin = rootView.getContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.chat_item_margin);
            setup(rootView, outgoing);

            View view = getItemView();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.addRule(outgoing ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            // The margin goes on the side away from the bubble: outgoing rows get it on the left
            // and incoming rows on the right, so messages never span the full width.
            params.setMargins(outgoing ? margin : 0, 0, outgoing ? 0 : margin, 0);

            view.setLayoutParams(params);

            timestampView = (TextView) rootView.findViewById(R.id.message_timestamp);

            timestampView.setGravity(outgoing ? Gravity.END : Gravity.START);

            rootView.setTag(this);
        }

        /**
         * Subclass is expected to call that when using default bind behaviour
         */
        public void bindCommon(MessageCursor cursor) {
            updateTimestamp(cursor);
        }

        /**
         * Status 1 shows a sending label and 2 an error label. Any other status shows the
         * formatted date unless the grouping rule below hides it.
         */
        private void updateTimestamp(MessageCursor cursor) {
            final long date = cursor.getDate();
            final long userId = cursor.getUserId();
            int status = cursor.getLocalStatus();

            switch (status) {

                case 1:
                    timestampView.setText(timestampView.getContext().getString(R.string.sending_message));
                    timestampView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    timestampView.setText(timestampView.getContext().getString(R.string.error));
                    timestampView.setVisibility(View.VISIBLE);
                    break;

                default:

                    // hide the timestamp if the next message is from the same user within an hour
                    if (cursor.moveToNext()) {
                        // Example: this row at 1000 and the next row from the same user at 4000
                        // differ by 3000, so the timestamp is hidden; at 5000 it would show.
                        // Because the next row is compared, the last message of a run carries the
                        // time.
                        if (userId == cursor.getUserId() && cursor.getDate() - date < 3600) {
                            timestampView.setVisibility(View.GONE);
                        } else {
                            timestampView.setText(TimeFormatter.getInstance().formatTimestamp(date));
                            timestampView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        timestampView.setText(TimeFormatter.getInstance().formatTimestamp(date));
                        timestampView.setVisibility(View.VISIBLE);
                    }

                    // Restores the row for the caller. After a successful moveToNext it steps
                    // back. When moveToNext fails on the last row, the cursor is past the end and
                    // this returns it to that row.
                    cursor.moveToPrevious();
                    break;
            }
        }
    }
}
