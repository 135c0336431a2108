/*
 * Forwards every change that a wrapped adapter reports to the DelegatingAdapter that registered
 * it, so the outer adapter can announce the change again under its own positions. Whole-set
 * changes go to onDataChanged. Range changes go to the matching notifyRange method, which shifts
 * the start position before notifying.
 */
package app.recyclerview.endless;

import android.support.v7.widget.RecyclerView;

class DelegateDataObserver extends RecyclerView.AdapterDataObserver {
  /**
   * Set once in the constructor; each callback below only passes its arguments on to it.
   */
  final DelegatingAdapter owner;

  DelegateDataObserver(DelegatingAdapter wrapper) {
    this.owner = wrapper;
  }

  @Override
  public void onChanged() {
    owner.onDataChanged();
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    owner.notifyRangeChanged(positionStart, itemCount);
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    owner.notifyRangeChangedWithPayload(positionStart, itemCount, payload);
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    owner.notifyRangeInserted(positionStart, itemCount);
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    owner.notifyRangeRemoved(positionStart, itemCount);
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    owner.notifyRangeMoved(fromPosition, toPosition, itemCount);
  }
}
