/*
 * Forwards a click on a whole item row to ShopItemsAdapter.onItemClicked with its holder; the
 * holder is kept instead of a position because the holder's adapter position can change after the
 * listener is attached.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  private final ShopItemsAdapter adapter;
  private final ShopItemsAdapter.NewShopItemsViewHolder holder;

  private ItemClickListener(ShopItemsAdapter adapter, ShopItemsAdapter.NewShopItemsViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    adapter.onItemClicked(holder, view);
  }

  public static View.OnClickListener create(ShopItemsAdapter adapter, ShopItemsAdapter.NewShopItemsViewHolder holder) {
    return new ItemClickListener(adapter, holder);
  }
}
