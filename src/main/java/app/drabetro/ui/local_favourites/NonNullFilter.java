/*
 * Shared stateless predicate for Observable.filter. It returns the repository's isNonNull result,
 * so null lists are dropped and empty ones are kept.
 */
package app.drabetro.ui.local_favourites;

import java.util.ArrayList;

import rx.functions.Func1;

final class NonNullFilter implements Func1 {
    private static final NonNullFilter INSTANCE = new NonNullFilter();

    private NonNullFilter() {
    }

    @Override
    public Object call(Object p1) {
        return LocalFavouritesRepository.isNonNull((ArrayList) p1);
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
