/*
 * Sends clicks on the bound view to the item view's retry handler, passing the clicked view along.
 * Instances are built only via create.
 */
package vc.k908.drabetro.ui.item;

import android.view.View;


final class ItemViewActionClickListener implements View.OnClickListener {
  private final ItemView itemView;

  private ItemViewActionClickListener(ItemView itemView) {
    this.itemView = itemView;
  }

  public static View.OnClickListener create(ItemView itemView) {
    return new ItemViewActionClickListener(itemView);
  }

  @Override
  
  public void onClick(View v) {
    itemView.onRetryClick(v);
  }
}
