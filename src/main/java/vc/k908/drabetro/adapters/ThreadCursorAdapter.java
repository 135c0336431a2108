/*
 * Shows message threads from a cursor, one swipeable row per thread, with avatar, user name, last
 * message preview and date. The cursor is set later through changeCursor, which also wraps it in a
 * ThreadCursor. Each holder reads that wrapper's typed getters while binding. newView builds a
 * ThreadHolder and stores it in the view tag, and bindView fetches it and calls bind. Unread
 * threads are drawn in bold with their own colors, and each delete button reports to the
 * DeleteListener given to the constructor.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.thread.ThreadCursor;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.support.util.TimeFormatter;
import vc.k908.drabetro.ui.misc.BackupImageView;
import vc.k908.drabetro.ui.misc.RoundedImageView;
import vc.k908.drabetro.ui.misc.SmartView;

public class ThreadCursorAdapter extends CursorAdapter {

	private Context context;

	private DeleteListener listener;

	private ThreadCursor threads;

	public ThreadCursorAdapter(Context context, DeleteListener listener) {
		// Starts with no cursor. The flag registers a content observer on each cursor the adapter
		// receives, so content changes reach the adapter.
		super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);

		this.context = context;
		this.listener = listener;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final View view = LayoutInflater.from(context).inflate(R.layout.list_row_thread, parent, false);
		// The holder stores itself in the view tag, which is how bindView finds it again.
		new ThreadHolder(view);

		if (view instanceof SmartView) {
			SmartView row = (SmartView) view;
			// Any reveal offset is cleared so that the new row starts closed.
			if (row.getRevealFactor() != 0) {
				row.clearAnimation();
				row.setRevealFactor(0f);
				row.hideBackView();
			}
		}

		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((ThreadHolder) view.getTag()).bind();
	}

	@Override
	public Object getItem(int position) {
		// Returns the shared wrapper moved to that row, not a copy. The result therefore shows
		// whatever row the wrapper is moved to next.
		threads.moveToPosition(position);
		return threads;
	}

	@Override
	public void changeCursor(Cursor cursor) {
		if (cursor != null) {
			// The wrapper is built before the base class swaps cursors, so holders read from the
			// new cursor when rebinding starts.
			threads = new ThreadCursor(cursor);
		}
		super.changeCursor(cursor);
	}

	private class ThreadHolder {

		public SmartView row;
		public TextView titleView;
		public TextView subtitleView;
		public RoundedImageView iconView;
		public TextView dateView;
		public View deleteButton;

		public ThreadHolder(View view) {
			row = (SmartView) view;
			titleView = (TextView) view.findViewById(R.id.text_title);
			subtitleView = (TextView) view.findViewById(R.id.text_subtitle);
			iconView = (RoundedImageView) view.findViewById(R.id.list_row_icon);
			dateView = (TextView) view.findViewById(R.id.text_date);
			deleteButton = view.findViewById(R.id.btn_delete);
			view.setTag(this);
		}

		public void bind() {
			// A reused row may still be swiped open or animating. It is closed before new data is
			// shown.
			if (row.isAnimating() || row.getRevealFactor() != 0f) {
				row.clearAnimation();
				row.setRevealFactor(0f);
				row.hideBackView();
			}

			iconView.load(new BackupImageView.ImageRequest.Builder()
					.url(threads.getUserPhoto())
					.cacheStrategy(DiskCacheStrategy.RESULT).size(Dimens.avatarSize)
					.placeholderRes(R.drawable.plug_avatar).build());

			// a status of 1 marks the thread as not read
			boolean isRead = threads.getStatus() != 1;
			titleView.setTextColor(context.getResources().getColor(isRead ? R.color.title_text_color_read : R.color.title_text_color_not_read));
			titleView.setTypeface(null, isRead ? Typeface.NORMAL : Typeface.BOLD);
			titleView.setText(threads.getUserName());

			subtitleView.setTypeface(null, isRead ? Typeface.NORMAL : Typeface.BOLD);
			// Type 0 shows the message text in the read or unread color. Types 1 and 2 show a
			// fixed label in a fixed color. Any other type leaves the subtitle's text and color as
			// they were.
			switch (threads.getMessageType()) {
				case 0: {
					subtitleView.setText(threads.getMessage());
					subtitleView.setTextColor(context.getResources()
							.getColor(isRead ? R.color.subtitle_color_read : R.color.subtitle_color_not_read));
				}
				break;
				case 1: {
					subtitleView.setText(context.getString(R.string.photo));
					subtitleView.setTextColor(Color.parseColor("#6097BF"));
				}
				break;
				case 2: {
					subtitleView.setText("Стикер");
					subtitleView.setTextColor(Color.parseColor("#6097BF"));
				}
				break;
				default:
					break;
			}
			String date = TimeFormatter.getInstance().formatListDate(threads.getDate());
			dateView.setText(date);
			dateView.setTextColor(context.getResources()
					.getColor(isRead ? R.color.date_color_read : R.color.date_color_not_read));

			// A new listener is attached on each bind. It passes the delete button view, not the
			// row, to deleteRow.
			deleteButton.setOnClickListener(DeleteClickListener.create(listener));
		}
	}

	public interface DeleteListener {
		/**
		 * Receives the delete button view that was clicked in a row.
		 */
		void deleteRow(View view);
	}
}
