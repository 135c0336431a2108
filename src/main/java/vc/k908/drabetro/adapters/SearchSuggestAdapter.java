/*
 * Shows brand suggestions in a list, each row with an icon and a text line built from the
 * suggestion's slug and name. Rows are reused through a SuggestHolder kept in each view's tag.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vc.k908.drabetro.R;
import vc.k908.drabetro.models.BrandSuggestion;

/**
 * Suggestion list for BrandSuggestion items. It starts empty, and items are added later through the
 * ArrayAdapter methods.
 */
public class SearchSuggestAdapter extends ArrayAdapter<BrandSuggestion> {

	public SearchSuggestAdapter(Context context) {
		// The resource id of -1 is never used, because getView inflates its own row layout.
		super(context, -1, new ArrayList<BrandSuggestion>());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandSuggestion brand = getItem(position);
		SuggestHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_search_suggest, parent, false);
			holder = new SuggestHolder(convertView);
		} else {
			holder = (SuggestHolder) convertView.getTag();
		}
		// A sortOrder of 1 gets the search icon. Any other value gets the ic_time icon.
		holder.icon.setImageResource(brand.sortOrder == 1 ? R.drawable.abc_ic_search_api_mtrl_alpha : R.drawable.ic_time);
		if (!TextUtils.isEmpty(brand.name)) {
			// With slug "abc" and name "Def", the text is "abc - Def", and only the first three
			// characters, the slug, are painted gray.
			Spannable span = new SpannableString(brand.slug + " - " + brand.name);
			span.setSpan(new ForegroundColorSpan(Color.argb(255, 0x99, 0x99, 0x99)), 0, brand.slug.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.title.setText(span);
		} else holder.title.setText(brand.slug);
		return convertView;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row reports type 1, so all rows share one pool of reusable views.
		return 1;
	}

	class SuggestHolder {

		public TextView title;
		public ImageView icon;

		public SuggestHolder(View view) {
			title = (TextView) view.findViewById(R.id.title);
			icon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(this);
		}
	}
}
