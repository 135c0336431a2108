/*
 * Forwards a long press on an item row to ShopItemsAdapter.onItemLongClicked and returns its
 * result, which is always true, so every long press is treated as handled.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
  private final ShopItemsAdapter adapter;
  private final ShopItemsAdapter.NewShopItemsViewHolder holder;

  private ItemLongClickListener(ShopItemsAdapter adapter, ShopItemsAdapter.NewShopItemsViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public boolean onLongClick(View view) {
    // Returning true marks the press as consumed, so no ordinary click follows it.
    return adapter.onItemLongClicked(holder, view);
  }

  public static View.OnLongClickListener create(ShopItemsAdapter adapter, ShopItemsAdapter.NewShopItemsViewHolder holder) {
    return new ItemLongClickListener(adapter, holder);
  }
}
