/*
 * Shows a list of Brand items, each as one text row holding the brand name. Rows are reused
 * through a holder stored in the view tag.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.search.Brand;

public class BrandAdapter extends ArrayAdapter<Brand> {

	public BrandAdapter(Context context, ArrayList<Brand> items) {
		// The resource id of -1 is never used, because getView inflates its own row layout.
		super(context, -1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.list_row_used_category, parent, false);
			holder = new BrandHolder(convertView);
		} else {
			holder = (BrandHolder) convertView.getTag();
		}
		holder.title.setText(getItem(position).brandName);

		return convertView;
	}

	private class BrandHolder {

		public TextView title;

		public BrandHolder(View view) {
			// The root of the inflated row is itself the TextView, so the cast needs a layout with
			// no wrapper around it.
			title = (TextView) view;
			view.setTag(this);
		}
	}
}
