/*
 * Wraps another RecyclerView adapter that also implements ItemList, and adds one header row at
 * position 0. Every other position goes to the wrapped adapter shifted down by one. A
 * HeaderDataObserver, registered in the constructor, shifts the wrapped adapter's change events up
 * by one. Clicks on the header reach the HeaderListener through HeaderClickListener and
 * onHeaderClick. The list operations go straight to the wrapped adapter.
 */
package vc.k908.drabetro.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vc.k908.drabetro.R;

public class HeaderAdapter<T, A extends RecyclerView.Adapter & ItemList<T>>
    extends RecyclerView.Adapter implements ItemList<T> {

  private HeaderListener listener;

  private A adapter;

  public HeaderAdapter(A adapter, HeaderListener listener) {
    this.listener = listener;
    // Stable ids follow the wrapped adapter. This call must happen before this adapter is attached
    // to a RecyclerView, because the change is rejected once observers exist.
    setHasStableIds(adapter.hasStableIds());

    this.adapter = adapter;
    this.adapter.registerAdapterDataObserver(new HeaderDataObserver(this));
  }

  public A getAdapter() {
    return adapter;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // View type 1 is reserved for the header. A wrapped adapter that also used type 1 would get
    // header holders for those rows.
    if (viewType == 1) {
      holder = new HeaderHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.grid_row_used_plug, parent, false));
      holder.itemView.setOnClickListener(HeaderClickListener.create(this));
    } else holder = adapter.onCreateViewHolder(parent, viewType);
    return holder;
  }

  void onHeaderClick(View view) {
    listener.onHeaderClicked();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The header has nothing to bind, so only positions after it reach the wrapped adapter.
    if (position > 0) {
      adapter.onBindViewHolder(holder, toAdapterPosition(position));
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    if (position > 0) {
      adapter.onBindViewHolder(holder, toAdapterPosition(position), payloads);
    }
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 1 : adapter.getItemViewType(toAdapterPosition(position));
  }

  @Override
  public long getItemId(int position) {
    // The header row reports id -1.
    return position > 0 ? adapter.getItemId(toAdapterPosition(position)) : -1;
  }

  @Override
  public int getItemCount() {
    // The count is one more than the wrapped count, for the header. An empty wrapped list still
    // shows the header row.
    return adapter.getItemCount() + 1;
  }

  @Override
  public T get(int position) {
    // The position counts the header, so get(1) returns the wrapped adapter's first item.
    return adapter.get(toAdapterPosition(position));
  }

  @Override
  public void addAll(Collection<T> items) {
    adapter.addAll(items);
  }

  @Override
  public void clear() {
    adapter.clear();
  }

  @Override
  public ArrayList<T> getItems() {
    return adapter.getItems();
  }

  // Position 0 is the header row, so the wrapped adapter's positions are shifted by one.
  private int toAdapterPosition(int position) {
    return position - 1;
  }

  public interface HeaderListener {
    void onHeaderClicked();
  }

  public static class HeaderHolder extends RecyclerView.ViewHolder {

    public HeaderHolder(View view) {
      super(view);
    }
  }
}
