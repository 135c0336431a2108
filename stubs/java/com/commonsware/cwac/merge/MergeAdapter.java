/*
 * Stand-in for the CWAC merge adapter (com.commonsware.cwac:merge), which no served registry
 * holds. Only the members the app calls: header views and list adapters joined, in the order
 * added, into one ListAdapter.
 */
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {

    private static final class Piece {
        final View view;
        final ListAdapter adapter;
        boolean enabled;
        boolean visible = true;

        Piece(View view, ListAdapter adapter, boolean enabled) {
            this.view = view;
            this.adapter = adapter;
            this.enabled = enabled;
        }

        int getCount() {
            if (adapter != null) {
                return adapter.getCount();
            }
            return visible ? 1 : 0;
        }
    }

    private final List<Piece> pieces = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public MergeAdapter() {
    }

    public void addHeader(View view, boolean enabled) {
        pieces.add(new Piece(view, null, enabled));
        notifyDataSetChanged();
    }

    public void addAdapter(ListAdapter adapter) {
        pieces.add(new Piece(null, adapter, true));
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public void setHeaderVisible(View view, boolean visible) {
        for (Piece piece : pieces) {
            if (piece.view == view && piece.visible != visible) {
                piece.visible = visible;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The piece holding the position, with the position inside it in position[0].
     */
    private Piece find(int[] position) {
        for (Piece piece : pieces) {
            int count = piece.getCount();
            if (position[0] < count) {
                return piece;
            }
            position[0] -= count;
        }
        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Piece piece : pieces) {
            total += piece.getCount();
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        int[] local = {position};
        Piece piece = find(local);
        if (piece == null) {
            return null;
        }
        return piece.adapter != null ? piece.adapter.getItem(local[0]) : piece.view;
    }

    @Override
    public long getItemId(int position) {
        int[] local = {position};
        Piece piece = find(local);
        return piece != null && piece.adapter != null ? piece.adapter.getItemId(local[0]) : -1;
    }

    @Override
    public int getViewTypeCount() {
        int total = 1;
        for (Piece piece : pieces) {
            if (piece.adapter != null) {
                total += piece.adapter.getViewTypeCount();
            }
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 1;
        int local = position;
        for (Piece piece : pieces) {
            int count = piece.getCount();
            if (local < count) {
                if (piece.adapter == null) {
                    return AdapterView.ITEM_VIEW_TYPE_IGNORE;
                }
                int type = piece.adapter.getItemViewType(local);
                return type < 0 ? type : offset + type;
            }
            local -= count;
            if (piece.adapter != null) {
                offset += piece.adapter.getViewTypeCount();
            }
        }
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] local = {position};
        Piece piece = find(local);
        if (piece == null) {
            return null;
        }
        return piece.adapter != null ? piece.adapter.getView(local[0], convertView, parent) : piece.view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] local = {position};
        Piece piece = find(local);
        if (piece == null) {
            return false;
        }
        return piece.adapter != null ? piece.adapter.isEnabled(local[0]) : piece.enabled;
    }
}
