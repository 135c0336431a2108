/*
 * Stateless Rx mapping function, kept as one shared instance, that turns an ItemsResponse into the
 * item list via LocalFavouritesRepository.extractItems.
 */
package app.drabetro.ui.local_favourites;

import vc.k908.drabetro.data.api.response.ItemsResponse;

final class FavouritesResponseMapper implements rx.functions.Func1 {

    private final static FavouritesResponseMapper INSTANCE = new FavouritesResponseMapper();

    private FavouritesResponseMapper() {}

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object r) {
        return LocalFavouritesRepository.extractItems((ItemsResponse) r);
    }

}
