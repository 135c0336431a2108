/*
 * Action1 bound to the StickerSyncService passed to forUser; each call casts the emitted value to
 * ItemMarketInfo and hands it to that service's applyMarketInfo. Each forUser call creates a new
 * instance.
 */
package vc.k908.drabetro.data.repository;

import vc.k908.drabetro.data.api.entities.ItemMarketInfo;

final class SaveUserAction implements rx.functions.Action1 {

  private final StickerSyncService syncService;

  private SaveUserAction(StickerSyncService syncService) {
    this.syncService = syncService;
  }

  public static rx.functions.Action1 forUser(StickerSyncService syncService) {
    return new SaveUserAction(syncService);
  }

  @Override public void call(Object o) {
    syncService.applyMarketInfo((ItemMarketInfo) o);
  }
}
