/*
 * Shows one text row per region in the cursor given to changeCursor. newView inflates a row whose
 * root is the label TextView and keeps a ViewHolder in its tag. bindView reads the title through a
 * RegionCursor wrapper built in changeCursor, and getItem moves that same wrapper and returns it,
 * so rows need changeCursor to have been called with a non-null cursor first.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.provider.region.RegionCursor;

/**
 * This adapter is special wrapper for {@link RegionCursor} data.
 */
public class CategoryCursorAdapter extends CursorAdapter {
    /**
     * Wrapper over the current cursor; a null cursor passed to changeCursor leaves the previous
     * wrapper in place.
     */
    private RegionCursor cursor;

    public CategoryCursorAdapter(Context context) {
        // Starts with no cursor and without auto-requery; data arrives only through changeCursor.
        super(context, null, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        int layoutId = R.layout.list_row_used_category;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The holder stores itself in the view's tag, so the new object need not be kept here.
        new ViewHolder(view);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Reads the title through the wrapper of the cursor passed to changeCursor, which is the
        // same cursor the framework has just moved to this row.
        holder.label.setText(this.cursor.getTitle());
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);

        if (cursor != null) {
            this.cursor = new RegionCursor(cursor);
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the shared wrapper itself, moved to the position, so a later move by any other
        // caller changes what the returned object reads.
        cursor.moveToPosition(position);
        return cursor;
    }

    private class ViewHolder {
        public TextView label;

        public ViewHolder(View view) {
            label = (TextView) view;
            view.setTag(this);
        }
    }
}
