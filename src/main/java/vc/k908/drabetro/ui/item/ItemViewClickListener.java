/*
 * Sends clicks on the bound view to the item view's navigation handler, passing the clicked view
 * along. Instances are built only via create.
 */
package vc.k908.drabetro.ui.item;

import android.view.View;


final class ItemViewClickListener implements View.OnClickListener {
  private final ItemView itemView;

  private ItemViewClickListener(ItemView itemView) {
    this.itemView = itemView;
  }

  public static View.OnClickListener create(ItemView itemView) {
    return new ItemViewClickListener(itemView);
  }

  @Override
  
  public void onClick(View v) {
    itemView.onNavigationClick(v);
  }
}
