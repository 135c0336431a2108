/*
 * Rx mapping function that turns a RewardResponse into the result of repository.updateFavourite,
 * carrying along the item and its cached flag.
 */
package app.drabetro.ui.local_favourites;

import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.response.RewardResponse;

final class ToggleFavouriteMapper implements rx.functions.Func1 {

    private final LocalFavouritesRepository repository;
    private final ApiItem item;
    private final boolean cached;

    private ToggleFavouriteMapper(LocalFavouritesRepository repository, boolean cached, ApiItem item) {
        this.repository = repository;
        this.cached = cached;
        this.item = item;
    }

    public static rx.functions.Func1 of(LocalFavouritesRepository repository, boolean cached, ApiItem item) {
        return new ToggleFavouriteMapper(repository, cached, item);
    }

    @Override public Object call(Object r) {
        // The cast fails with ClassCastException if the stream emits anything other than a
        // RewardResponse.
        return repository.updateFavourite(cached, item, (RewardResponse) r);
    }

}
