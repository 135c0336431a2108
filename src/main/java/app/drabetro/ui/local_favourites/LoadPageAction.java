/*
 * Captures a page size and page number so that each subscription runs the repository's queryPage
 * with them. The subscriber then gets one list, or null when no row matched, followed by
 * completion.
 */
package app.drabetro.ui.local_favourites;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

import vc.k908.drabetro.data.api.entities.ApiItem;

final class LoadPageAction implements Observable.OnSubscribe {
    private final LocalFavouritesRepository repository;
    private final int pageSize;
    private final int page;

    private LoadPageAction(LocalFavouritesRepository repository, int pageSize, int page) {
        this.repository = repository;
        this.pageSize = pageSize;
        this.page = page;
    }

    @Override
    public void call(Object subscriber) {
        // The page value is passed unchanged, and queryPage uses it as the query offset.
        repository.queryPage(pageSize, page, (Subscriber<? super ArrayList<ApiItem>>) subscriber);
    }

    public static Observable.OnSubscribe create(LocalFavouritesRepository repository, int pageSize, int page) {
        return new LoadPageAction(repository, pageSize, page);
    }
}
