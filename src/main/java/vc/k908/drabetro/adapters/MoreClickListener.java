/*
 * Forwards a click on an item's more button to ShopItemsAdapter.onMoreClicked with its holder,
 * letting the adapter resolve the current position and skip rows no longer in the adapter.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
  private final ShopItemsAdapter adapter;
  private final ShopItemsAdapter.NewShopItemsViewHolder holder;

  private MoreClickListener(ShopItemsAdapter adapter, ShopItemsAdapter.NewShopItemsViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    adapter.onMoreClicked(holder, view);
  }

  public static View.OnClickListener create(ShopItemsAdapter adapter, ShopItemsAdapter.NewShopItemsViewHolder holder) {
    return new MoreClickListener(adapter, holder);
  }
}
