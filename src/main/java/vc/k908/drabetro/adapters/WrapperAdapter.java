/*
 * Presents another ListAdapter unchanged: count, items, ids, view types, enabled state and views
 * all come straight from the wrapped adapter. Subclasses can override single methods and reach the
 * inner adapter through getWrappedAdapter.
 */
package vc.k908.drabetro.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Adapter wrapper, which delegates calls to inner {@link ListAdapter}
 */
public class WrapperAdapter extends BaseAdapter {
    private ListAdapter wrapped = null;

    public WrapperAdapter(ListAdapter wrapped) {
        this.wrapped = wrapped;
        // The wrapped adapter must be non-null, as it is used at once; the observer registered
        // here is not unregistered anywhere in this class.
        wrapped.registerDataSetObserver(new AdapterObserver(this));
    }

    @Override public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override public int getCount() {
        return wrapped.getCount();
    }

    @Override public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        return wrapped.getView(position, convertView, parent);
    }

    @Override public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    /**
     * Lets subclasses call the inner adapter directly.
     */
    protected ListAdapter getWrappedAdapter() {
        return wrapped;
    }
}
