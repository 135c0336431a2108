package app.recyclerview.endless;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter which delegates calls to another adapter.
 *
 */
public abstract class DelegatingAdapter extends RecyclerView.Adapter {

  /**
   * Every call needs a non-null adapter. The constructor registers an observer on it right away.
   */
  private final RecyclerView.Adapter wrappedAdapter;

  public DelegatingAdapter(RecyclerView.Adapter adapter) {
    this.wrappedAdapter = adapter;
    // Registering this observer lets notifications from the wrapped adapter be re-sent here with
    // positions adjusted for extra items.
    wrappedAdapter.registerAdapterDataObserver(new DelegateDataObserver(this));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return wrappedAdapter.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    wrappedAdapter.onBindViewHolder(holder, position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    wrappedAdapter.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public int getItemViewType(int position) {
    return wrappedAdapter.getItemViewType(position);
  }

  @Override
  public int getItemCount() {
    return wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
  }

  @Override
  public long getItemId(int position) {
    return wrappedAdapter.getItemId(position);
  }

  /**
   * Maps a wrapped-adapter index to this adapter's position. It applies only to range starts; item
   * counts pass through unchanged.
   */
  abstract public int adjustPosition(int position);

  /**
   * Called when the data changes. By default calls {@link #notifyDataSetChanged()}
   */
  public void onDataChanged() {
    notifyDataSetChanged();
  }

  /**
   * Called when a range of data changes.
   *
   * @param positionStart Original start position of the changed range. Does not take into account
   *                      any other items added by this adapter.
   * @param itemCount     The number of changed items
   */
  public void notifyRangeChanged(int positionStart, int itemCount) {
    // Example: with a header, a change at wrapped index 3 for 2 items notifies positions 4 and 5.
    notifyItemRangeChanged(adjustPosition(positionStart), itemCount);
  }

  /**
   * Called when a range of data changes with a payload. Adjusts the position before
   * notifying changes.
   *
   * @param positionStart Original start position of the changed range. Does not take into account
   *                      any other items added by this adapter.
   * @param itemCount     The number of changed items
   * @param payload Payload indicating the change. See {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}
   */
  public void notifyRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
    notifyItemRangeChanged(adjustPosition(positionStart), itemCount, payload);
  }

  /**
   * Called when a range of data has been inserted.
   *
   * @param positionStart Original start position of the inserted range. Does not take into account
   *                      any other items added by this adapter.
   * @param itemCount     The number of inserted items
   */
  public void notifyRangeInserted(int positionStart, int itemCount) {
    notifyItemRangeInserted(adjustPosition(positionStart), itemCount);
  }

  /**
   * Called when a range of data has been removed.
   *
   * @param positionStart Original start position of the removed range. Does not take into account
   *                      any other items added by this adapter.
   * @param itemCount     The number of removed items
   */
  public void notifyRangeRemoved(int positionStart, int itemCount) {
    notifyItemRangeRemoved(adjustPosition(positionStart), itemCount);
  }

  /**
   * Called when a range of data has been moved. Calls {@link #notifyDataSetChanged()}
   *
   * @param fromPosition Original position of the moved range. Does not take into account
   *                     any other items added by this adapter.
   * @param toPosition   Original position the range was moved to
   * @param itemCount    The number of moved items
   */
  public void notifyRangeMoved(int fromPosition, int toPosition, int itemCount) {
    // Moves are not remapped. The whole list is rebound instead.
    notifyDataSetChanged();
  }

}
