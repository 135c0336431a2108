/*
 * Shows City items in a plain single-line list row with each city's display name, reusing recycled
 * rows through a holder kept in the view tag.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import vc.k908.drabetro.data.api.entities.City;

public class CityAdapter extends ArrayAdapter<City> {

    public CityAdapter(Context context) {
        // No layout resource is given here since getView inflates the row itself.
        super(context, -1);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CityViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new CityViewHolder(view);
        } else {
            holder = (CityViewHolder) view.getTag();
        }

        holder.textView.setText(getItem(position).getDisplayName());

        return view;
    }

    private static class CityViewHolder {

        public TextView textView;

        public CityViewHolder(View view) {
            // The platform row's root is itself the TextView, so the holder casts the whole view.
            this.textView = (TextView) view;
            view.setTag(this);
        }
    }
}
