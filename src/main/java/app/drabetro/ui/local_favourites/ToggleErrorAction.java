/*
 * Rx error callback for a favourite toggle. It passes the failure, the toggled item and its cached
 * flag to LocalFavouritesRepository.rollbackFavourite.
 */
package app.drabetro.ui.local_favourites;

import vc.k908.drabetro.data.api.entities.ApiItem;

final class ToggleErrorAction implements rx.functions.Action1 {

    private final ApiItem item;
    private final boolean cached;

    private ToggleErrorAction(boolean cached, ApiItem item) {
        this.cached = cached;
        this.item = item;
    }

    public static rx.functions.Action1 of(boolean cached, ApiItem item) {
        return new ToggleErrorAction(cached, item);
    }

    @Override public void call(Object t) {
        // The raw Action1 takes Object, so the value is cast to Throwable before it is handed on.
        LocalFavouritesRepository.rollbackFavourite(cached, item, (Throwable) t);
    }

}
