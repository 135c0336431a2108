/*
 * Spinner adapter over the Condition enum that shows each constant's toString. The closed spinner
 * uses the app's spinner item layout and the open list uses the platform dropdown item layout.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.search.Condition;

public class ConditionSpinnerAdapter extends EnumAdapter<Condition> {

    private Context context;

    public ConditionSpinnerAdapter(Context context) {
        super(Condition.class);

        this.context = context;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are and only the text is reset, so both layouts must
        // have a TextView as their root.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.simple_spinner_item, parent, false);
        }

        TextView v = (TextView) convertView;
        v.setText(getConstant(position).toString());

        return v;
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView v = (TextView) convertView;
        v.setText(getConstant(position).toString());

        return v;
    }
}
