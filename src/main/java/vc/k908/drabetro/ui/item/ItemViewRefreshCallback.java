/*
 * When the endless-scroll listener asks for more data, this forwards the request to the item
 * view's loadMore. Instances come only from create.
 */
package vc.k908.drabetro.ui.item;


final class ItemViewRefreshCallback implements app.recyclerview.endless.ScrollLoadListener.LoadMoreCallback {
  private final ItemView itemView;

  private ItemViewRefreshCallback(ItemView itemView) {
    this.itemView = itemView;
  }

  public static app.recyclerview.endless.ScrollLoadListener.LoadMoreCallback create(ItemView itemView) {
    return new ItemViewRefreshCallback(itemView);
  }

  @Override
  
  public void onLoadMore() {
    itemView.loadMore();
  }
}
