/*
 * Binds rows of an event cursor into list rows. newView inflates a row and caches its child views
 * in a holder tag. bindView styles read and unread events differently and picks a badge by event
 * type. changeCursor keeps a typed EventCursor built from each new cursor, and bindView reads
 * through that field rather than its cursor argument, so changeCursor must receive a non-null
 * cursor before any row binds. Icons load through one shared Glide request sized to the avatar
 * dimensions.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.event.EventCursor;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.support.util.TimeFormatter;
import vc.k908.drabetro.ui.misc.DrabetroBadgedView;

public class EventCursorAdapter extends CursorAdapter {
	private final DrawableRequestBuilder<String> imageLoader;

	private Context context;
	private EventCursor cursor;

	public EventCursorAdapter(Context context) {
		// The adapter starts with no cursor; rows appear only after changeCursor supplies one.
		super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
		this.context = context;
		// RESULT disk caching stores each icon after resizing to avatar size, not the full source
		// image.
		this.imageLoader = Glide.with(context)
				.from(String.class)
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.override(Dimens.avatarSize, Dimens.avatarSize);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = View.inflate(this.context, R.layout.list_row_event, null);
		EventViewHolder holder = new EventViewHolder(v);
		v.setTag(holder);
		return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Rows come from newView, so every view passed in carries an EventViewHolder tag.
		final EventViewHolder holder = (EventViewHolder) view.getTag();
		// status 1 marks an unread event
		final boolean isRead = this.cursor.getStatus() != 1;
		// Unread events get bold text and the not-read colours across title, subtitle, date and
		// status.
		holder.titleView.setTextColor(this.context.getResources().getColor(isRead ? R.color.title_text_color_read : R.color.title_text_color_not_read));
		holder.titleView.setTypeface(null, isRead ? Typeface.NORMAL : Typeface.BOLD);

		holder.subtitleView.setTextColor(this.context.getResources().getColor(isRead ? R.color.subtitle_color_read : R.color.subtitle_color_not_read));
		holder.subtitleView.setTypeface(null, isRead ? Typeface.NORMAL : Typeface.BOLD);

		String date = TimeFormatter.getInstance().formatListDate(this.cursor.getDate());
		holder.dateView.setText(date);
		holder.dateView.setTextColor(this.context.getResources().getColor(isRead ? R.color.date_color_read : R.color.date_color_not_read));
		// Status text colour starts at the read or unread subtitle colour; only a "deal" that
		// needs action overrides it below.
		int statusColor = isRead ? R.color.subtitle_color_read : R.color.subtitle_color_not_read;

		holder.titleView.setText(this.cursor.getTitle());
		holder.subtitleView.setText(this.cursor.getSubtitle());
		holder.statusView.setText(this.cursor.getSecondSubtitle());

		int badge;
		int badgePlaceholder;
		// Each type sets the badge overlay and the placeholder shown until the icon loads. For
		// example, "social" gives the add-friend badge over the avatar placeholder, and unknown
		// types fall back to the package badge, as "deal" does.
		switch (this.cursor.getType()) {
			case "favourites":
				badge = R.drawable.badge_favourites;
				badgePlaceholder = R.drawable.plug_favorite;
				break;
			case "deal":
				if (this.cursor.isNeedAction()) {
					statusColor = R.color.primary_dark;
				}
				badge = R.drawable.badge_package;
				badgePlaceholder = R.drawable.plug_avatar;
				break;
			case "social":
				badge = R.drawable.badge_add_friend;
				badgePlaceholder = R.drawable.plug_avatar;
				break;
			default:
				badge = R.drawable.badge_package;
				badgePlaceholder = R.drawable.plug_avatar;
				break;
		}
		holder.badgeView.setBadgeResourceId(badge);
		imageLoader.load(this.cursor.getIcon()).placeholder(badgePlaceholder).into(holder.badgeView);
		holder.statusView.setTextColor(this.context.getResources().getColor(statusColor));
		holder.statusView.setTypeface(null, isRead ? Typeface.NORMAL : Typeface.BOLD);
	}

	@Override
	public void changeCursor(Cursor cursor) {
		// A null cursor leaves the previous typed wrapper in place while the base class still
		// receives null.
		if (cursor != null) {
			this.cursor = new EventCursor(cursor);
		}
		super.changeCursor(cursor);
	}

	/**
	 * Holds the row's child views so bindView avoids repeated findViewById lookups.
	 */
	private class EventViewHolder {
		public TextView titleView;
		public TextView subtitleView;
		public TextView dateView;
		public TextView statusView;
		public DrabetroBadgedView badgeView;

		public EventViewHolder(View v) {
			titleView = (TextView) v.findViewById(R.id.text_title);
			subtitleView = (TextView) v.findViewById(R.id.text_subtitle);
			badgeView = (DrabetroBadgedView) v.findViewById(R.id.list_row_icon);
			dateView = (TextView) v.findViewById(R.id.text_date);
			statusView = (TextView) v.findViewById(R.id.text_status);
		}
	}
}
