/*
 * Base RecyclerView adapter backed by an ArrayList, which it exposes through ItemList. It notifies
 * the RecyclerView after each change made through its own methods.
 */
package vc.k908.drabetro.adapters;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH>
    implements ItemList<T> {

  protected ArrayList<T> items;

  public ItemListAdapter() {
    this(new ArrayList());
  }

  public ItemListAdapter(ArrayList<T> list) {
    this.items = list;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty here, but get, clear, addAll and removeAt need a non-null list.
    return items != null ? items.size() : 0;
  }

  @Override
  public T get(int position) {
    return items.get(position);
  }

  @Override
  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public void removeAt(int position) {
    items.remove(position);
    notifyItemRemoved(position);
  }

  @Override
  public void addAll(Collection<T> list) {
    // The old size is the first new position. With 3 items, adding 2 reports an insert of 2 items
    // at position 3.
    int lastPos = items.size();
    items.addAll(list);
    notifyItemRangeInserted(lastPos, list.size());
  }

  @Override
  public ArrayList<T> getItems() {
    // Returns the backing list itself, so changes made through it send no notifications.
    return items;
  }
}
