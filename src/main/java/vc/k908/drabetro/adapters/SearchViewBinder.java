/*
 * Custom binder for SearchCursorAdapter rows. Returning true marks a view as handled. Returning
 * false lets SimpleCursorAdapter apply its default column binding, which happens for the subtitle,
 * and for the title when there is no query.
 */
package vc.k908.drabetro.adapters;

import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import vc.k908.drabetro.R;

class SearchViewBinder implements SimpleCursorAdapter.ViewBinder {

	final SearchCursorAdapter adapter;

	SearchViewBinder(SearchCursorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		boolean res = false;
		switch (view.getId()) {
			case R.id.list_row_icon: {
				// The photo is read from the adapter's ThreadCursor wrapper rather than from the
				// cursor argument.
				String imageUrl = adapter.cursor.getUserPhoto();
				adapter.imageLoader.load(imageUrl)
						.into((ImageView) view);
				res = true;
			}
			break;
			case R.id.text_title: {
				if (TextUtils.isEmpty(adapter.query)) {
					break;
				}
				try {
					adapter.matcher = adapter.pattern.matcher(adapter.cursor.getUserName());
				} catch (Exception ex) {
					timber.log.Timber.e(ex, "");
					break;
				}
				// Each match becomes group 1 wrapped in a font tag, rendered through
				// Html.fromHtml; the name's own text is escaped.
				String replacementString = UserAdapter.highlight(adapter.matcher, adapter.cursor.getUserName());
				((TextView) view).setText(Html.fromHtml(replacementString));
				res = true;
			}
		}
		return res;
	}
}
