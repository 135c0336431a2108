/*
 * Shared stateless Action1 that hands each emitted value, cast to ProductsResponse, to
 * StickerSyncService.applyPrices; other types fail the cast.
 */
package vc.k908.drabetro.data.repository;

import vc.k908.drabetro.data.api.response.ProductsResponse;

final class LoadItemAction
    implements rx.functions.Action1 {

  private static final LoadItemAction instance = new LoadItemAction();

  private LoadItemAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object o) {
    StickerSyncService.applyPrices((ProductsResponse) o);
  }
}
