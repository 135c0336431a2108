/*
 * Wraps the repository's deleteAll as an OnSubscribe. Subscribing to an Observable built from it
 * removes every cached favourite row, then gets one null item and completion.
 */
package app.drabetro.ui.local_favourites;

import rx.Observable;
import rx.Subscriber;

final class DeleteAllAction implements Observable.OnSubscribe {
    private final LocalFavouritesRepository repository;

    private DeleteAllAction(LocalFavouritesRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object subscriber) {
        repository.deleteAll((Subscriber<? super Void>) subscriber);
    }

    public static Observable.OnSubscribe create(LocalFavouritesRepository repository) {
        return new DeleteAllAction(repository);
    }
}
