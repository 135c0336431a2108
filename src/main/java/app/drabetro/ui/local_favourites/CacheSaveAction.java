/*
 * Rx callback that writes a received list into LocalFavouritesRepository through storeItems.
 */
package app.drabetro.ui.local_favourites;

import java.util.ArrayList;

final class CacheSaveAction implements rx.functions.Action1 {

    private final LocalFavouritesRepository repository;

    private CacheSaveAction(LocalFavouritesRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Action1 of(LocalFavouritesRepository repository) {
        return new CacheSaveAction(repository);
    }

    @Override public void call(Object list) {
        // The raw Action1 takes Object, so anything other than an ArrayList fails here with
        // ClassCastException.
        repository.storeItems((ArrayList) list);
    }

}
