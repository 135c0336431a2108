/*
 * Lists FilterCursor rows as checkboxes and remembers which rows are ticked, keyed by each row's
 * key with its value as the text. changeCursor must run before getView, since getView reads
 * through the FilterCursor built there. Each bound checkbox gets a CheckedChangeListener that
 * calls updateChecked, and checkedItems is the one record of selections that getView reads back,
 * so ticks survive view recycling and cursor swaps.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SimpleCursorAdapter;

import java.util.Map;
import java.util.TreeMap;

import vc.k908.drabetro.provider.filter.FilterCursor;

/**
 * Special adapter for supporting checkbox models
 */
public class CheckedCursorAdapter extends SimpleCursorAdapter {
    private FilterCursor cursor;
    /**
     * Sorted by key, so getCheckedItems iterates in ascending key order.
     */
    private TreeMap<Integer, String> checkedItems;
    private Context context;

    public CheckedCursorAdapter(Context context) {
        // Layout -1 and empty column mappings are passed because getView builds each view itself
        // and never inflates or maps columns.
        super(context, -1, null, new String[0], new int[0], 0);
        this.context = context;
        this.checkedItems = new TreeMap<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new AppCompatCheckBox(context);

        }

        cursor.moveToPosition(position);
        int index = cursor.getKey();
        String value = cursor.getValue();

        AppCompatCheckBox checkBox = (AppCompatCheckBox) convertView;
        // a recycled view still carries the listener of its previous item
        checkBox.setOnCheckedChangeListener(null);
        // The tick comes from the map, so it is restored on recycled views; the listener was
        // detached above, so this call records nothing.
        checkBox.setChecked(checkedItems.get(index) != null);
        checkBox.setText(cursor.getValue());
        // The listener carries the row key, so updateChecked adds or removes by key; e.g.
        // unchecking the row with key 7 removes entry 7 wherever that row sits in the list.
        checkBox.setOnCheckedChangeListener(CheckedChangeListener.create(this, index, value));

        return convertView;
    }

    final void updateChecked(int position, String value, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            checkedItems.put(position, value);
        } else {
            checkedItems.remove(position);
        }
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // Wrapped before super.changeCursor so the field already matches the new cursor if the
        // list rebinds.
        this.cursor = new FilterCursor(cursor);
        super.changeCursor(cursor);
    }

    public TreeMap<Integer, String> getCheckedItems() {
        // Returns the live map, so changes made by the caller alter what getView shows.
        return checkedItems;
    }

    public void setCheckedItems(Map<Integer, String> newCheckedItems) {
        // A null argument leaves nothing checked; entries are copied into the existing map, so the
        // argument map is not kept.
        checkedItems.clear();
        if (newCheckedItems != null) {
            checkedItems.putAll(newCheckedItems);
        }
    }
}
