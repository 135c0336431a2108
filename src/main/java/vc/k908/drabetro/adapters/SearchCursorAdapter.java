/*
 * Binds user search results from a cursor into the user row layout, mapping the name, city and
 * photo columns to the title, subtitle and icon views. SearchViewBinder does the custom binding.
 * It loads the photo through imageLoader and highlights query matches in the name, using the query
 * and pattern set by setFilter. The binder reads each row through the ThreadCursor kept in cursor.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.thread.ThreadCursor;

public class SearchCursorAdapter extends SimpleCursorAdapter {

	private Context context;
	ThreadCursor cursor;
	String query;
	Pattern pattern;
	Matcher matcher;

	final DrawableRequestBuilder<String> imageLoader;

	public SearchCursorAdapter(Context context) {
		super(context, R.layout.list_row_user, null,
				new String[]{"user_name", "user_city", "user_photo"},
				new int[]{R.id.text_title, R.id.text_subtitle, R.id.list_row_icon},
				0);

		this.context = context;

		imageLoader = Glide.with(context)
				.from(String.class)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
				.placeholder(R.drawable.plug_avatar);

		setViewBinder(new SearchViewBinder(this));
	}

	/**
	 * The new filter takes effect on the next bind. Rows already shown are not redrawn by this
	 * call.
	 */
	public void setFilter(String query, Pattern pattern) {
		this.query = query;
		this.pattern = pattern;
	}

	@Override
	public void changeCursor(Cursor cursor) {
		// The wrapper is built before the base class swaps cursors, so it is ready when the new
		// rows bind. A null cursor leaves the previous wrapper in the field.
		if (cursor != null) {
			this.cursor = new ThreadCursor(cursor);
		}
		super.changeCursor(cursor);
	}
}
