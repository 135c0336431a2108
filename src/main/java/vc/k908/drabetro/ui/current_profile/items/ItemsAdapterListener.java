/*
 * Turns click callbacks from the shop items adapter into actions. Each adapter position is first
 * mapped through the view's getActualPosition before the item is looked up. The item is then
 * opened in ItemActivity, or handed to the presenter for favourite toggling or the actions menu.
 */
package vc.k908.drabetro.ui.current_profile.items;

import vc.k908.drabetro.adapters.ShopItemsAdapter;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.ui.item.ItemActivity;

class ItemsAdapterListener implements ShopItemsAdapter.ItemListener {
	final ItemsView itemsView;

	ItemsAdapterListener(ItemsView itemsView) {
		this.itemsView = itemsView;
	}

	@Override
	public void onItemClick(int position) {
		ApiItem item = itemsView.adapter.get(itemsView.getActualPosition(position));
		ItemActivity.start(itemsView.getContext(), item.userId.longValue(), item.itemId.longValue(), item.itemName);
	}

	@Override
	public void onFavouriteClick(int position) {
		// The presenter gets the raw adapter position, but the item is looked up at the mapped
		// position.
		itemsView.presenter.toggleFavourite(position, itemsView.adapter.get(itemsView.getActualPosition(position)));
	}

	@Override
	public void onMoreClick(int position) {
		itemsView.presenter.showItemActions(position, itemsView.adapter.get(itemsView.getActualPosition(position)));
	}
}
