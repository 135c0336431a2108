/*
 * Adapts the repository's clearDatabase step to an RxJava OnSubscribe. Each subscription to an
 * Observable built from it runs that delete once and receives a null item and completion.
 */
package app.drabetro.ui.local_favourites;

import rx.Observable;
import rx.Subscriber;

final class ClearDatabaseAction implements Observable.OnSubscribe {
    private final LocalFavouritesRepository repository;

    private ClearDatabaseAction(LocalFavouritesRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object subscriber) {
        repository.clearDatabase((Subscriber<? super Void>) subscriber);
    }

    public static Observable.OnSubscribe create(LocalFavouritesRepository repository) {
        return new ClearDatabaseAction(repository);
    }
}
