package vc.k908.drabetro.ui.item;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards the callback to ItemView.loadMore, keeping a strong reference to the view.
 */
final class ItemViewRefreshCallback implements e.a.a.a.f_2.a_2 {
  private final ItemView itemView;

  private ItemViewRefreshCallback(ItemView itemView) {
    this.itemView = itemView;
  }

  public static e.a.a.a.f_2.a_2 create(ItemView itemView) {
    return new ItemViewRefreshCallback(itemView);
  }

  @Override
  @LambdaForm$Hidden
  public void a() {
    itemView.loadMore();
  }
}
