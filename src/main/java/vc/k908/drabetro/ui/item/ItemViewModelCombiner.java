/*
 * Stateless singleton that zips a user and an item into an ItemViewModel; the casts assume the
 * user comes first, as in ItemPresenter's zipWith call.
 */
package vc.k908.drabetro.ui.item;

import rx.functions.Func2;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;

final class ItemViewModelCombiner implements Func2 {
  private static final ItemViewModelCombiner INSTANCE = new ItemViewModelCombiner();

  private ItemViewModelCombiner() {}

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object user, Object item) {
    return ItemPresenter.createViewModel((ApiUser)user, (ApiItem)item);
  }
}
