/*
 * Forwards a click on an item's favourite button to ShopItemsAdapter.onFavouriteClicked with its
 * holder, so the adapter position is read at click time rather than when the listener was
 * attached.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class FavouriteClickListener implements View.OnClickListener {
  private final ShopItemsAdapter adapter;
  private final ShopItemsAdapter.NewShopItemsViewHolder holder;

  private FavouriteClickListener(ShopItemsAdapter adapter, ShopItemsAdapter.NewShopItemsViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    adapter.onFavouriteClicked(holder, view);
  }

  /**
   * Called once per holder from onCreateViewHolder.
   */
  public static View.OnClickListener create(ShopItemsAdapter adapter, ShopItemsAdapter.NewShopItemsViewHolder holder) {
    return new FavouriteClickListener(adapter, holder);
  }
}
