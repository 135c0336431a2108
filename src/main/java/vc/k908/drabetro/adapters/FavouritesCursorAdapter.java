/*
 * Shows favourite users in a grid, each cell with a name and a photo loaded by Glide behind a
 * shared avatar placeholder. changeCursor wraps each non-null cursor in a FavouritesCursor, and
 * bindView and getItem read that field instead of their cursor arguments.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.favourites.FavouritesCursor;

public class FavouritesCursorAdapter extends CursorAdapter {

	private final DrawableRequestBuilder<String> imageLoader;
	private LayoutInflater inflater;
	private FavouritesCursor cursor;

	public FavouritesCursorAdapter(Context context) {
		super(context, null, 0);
		inflater = LayoutInflater.from(context);
		// Integer.MIN_VALUE is Glide's original-size value, so photos load unscaled.
		imageLoader = Glide.with(context).from(String.class).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
				.placeholder(R.drawable.plug_avatar);
	}

	@Override
	public void changeCursor(Cursor cursor) {
		if (cursor != null) {
			this.cursor = new FavouritesCursor(cursor);
		}
		super.changeCursor(cursor);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = inflater.inflate(R.layout.grid_row_favourites, null, false);
		FavouritesViewHolder holder = new FavouritesViewHolder(v);
		v.setTag(holder);
		return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor1) {
		FavouritesViewHolder vh = (FavouritesViewHolder) view.getTag();
		vh.titleView.setText(cursor.getUserName());
		imageLoader.load(cursor.getUserPhoto()).into(vh.imageView);
	}

	@Override
	public Object getItem(int position) {
		// Returns the typed cursor moved to that row, so callers can read its fields directly; if
		// the move fails, the base class result is returned instead.
		return cursor.moveToPosition(position) ? cursor : super.getItem(position);
	}

	/**
	 * Caches the cell's title and image views in the view tag.
	 */
	private class FavouritesViewHolder {
		public TextView titleView;
		public ImageView imageView;

		public FavouritesViewHolder(View v) {
			titleView = (TextView) v.findViewById(R.id.text_title);
			imageView = (ImageView) v.findViewById(R.id.image);
		}
	}
}
