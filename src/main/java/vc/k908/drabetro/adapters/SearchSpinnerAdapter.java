/*
 * Supplies SortOrder constants to a spinner, one row per constant from EnumAdapter, each labelled
 * with the constant's toString. The closed spinner uses the app's simple_spinner_item layout and
 * the open list uses the platform dropdown layout; both roots are cast to TextView, so each
 * layout's root must be one.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.search.SortOrder;

/**
 * Adapter for
 * {@link SortOrder}
 */
public class SearchSpinnerAdapter extends EnumAdapter<SortOrder> {
    private Context context;

    public SearchSpinnerAdapter(Context context) {
        super(SortOrder.class);
        this.context = context;
    }

    /**
     * Inflates only when no view is offered for reuse; a reused view just gets the new label.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.simple_spinner_item, parent, false);

        }
        ((TextView) convertView).setText(getConstant(position).toString());
        return convertView;
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Uses the platform layout rather than the app one, so the open list follows the
            // system dropdown style.
            convertView =
                    inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
            ;
        }
        ((TextView) convertView).setText(getConstant(position).toString());
        return convertView;
    }
}
