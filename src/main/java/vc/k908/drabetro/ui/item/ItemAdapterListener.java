/*
 * Connects item-list callbacks to the screen. A tapped item opens a new item screen built from its
 * user id, item id and name. A favourite tap goes to the presenter.
 */
package vc.k908.drabetro.ui.item;

import android.content.Context;

import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.data.api.entities.ApiItem;

class ItemAdapterListener implements ItemAdapter.ItemListener {

    final ItemView itemView;
    final Context context;

    ItemAdapterListener(ItemView itemView, Context context) {
        this.itemView = itemView;
        this.context = context;
    }

    @Override
    public void onItemClick(ApiItem item) {
        ItemActivity.start(context, item.userId, item.itemId, item.itemName);
    }

    @Override
    public void onFavouriteClick(int position) {
        // The item is read from the adapter at the same position, so position must still be valid
        // in the adapter.
        itemView.presenter.toggleFavoriteAt(position, itemView.adapter.get(position));
    }
}
