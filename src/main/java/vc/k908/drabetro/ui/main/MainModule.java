/*
 * Builds the main screen's objects: unread counters kept in preferences, Retrofit-backed API
 * services wrapped in repositories, and the main presenter. Each counter key is exposed twice,
 * once as an observable stream and once as a writable IntPref. MainPresenter is also handed out
 * again typed as SideMenuPresenter and as PersistentSearchPresenter. Every method builds a new
 * object on each call, so any sharing depends on how its caller scopes the results.
 */
package vc.k908.drabetro.ui.main;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.Lazy;

import retrofit2.Retrofit;

import rx.Observable;

import vc.k908.drabetro.data.api.service.FavouritesApi;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import drabetro.support.Initializer;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.RxPreferences;
import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchApi;
import vc.k908.drabetro.ui.items_search.ItemsSearchResultsPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;

public class MainModule {

    /**
     * Emits the value stored under this key, or 0 when nothing is stored. The key and default must
     * match providePreferencesStore, or reads and writes of the thread count drift apart.
     */
    Observable<Integer> provideCounterObservable(RxPreferences prefs) {
        return prefs.observeInt("unread_threads_count", 0);
    }

    IntPref providePreferencesStore(SharedPreferences prefs) {
        return new IntPref(prefs, "unread_threads_count", 0);
    }

    /**
     * Pairs with provideSecondPreferencesStore in the same way for the notifications count, with
     * the same key and the same default of 0.
     */
    Observable<Integer> provideSecondCounterObservable(RxPreferences prefs) {
        return prefs.observeInt("unread_notifications_count", 0);
    }

    IntPref provideSecondPreferencesStore(SharedPreferences prefs) {
        return new IntPref(prefs, "unread_notifications_count", 0);
    }

    /**
     * Retrofit.create returns an implementation of the annotated interface; the base URL and
     * converters come from the injected Retrofit.
     */
    ItemsSearchApi provideItemsSearchApi(Retrofit retrofit) {
        return retrofit.create(ItemsSearchApi.class);
    }

    ItemsSearchRepository provideItemsSearchRepository(Application app,
                                    ItemsSearchApi api) {
        return new ItemsSearchRepository(app, api);
    }

    FavouritesApi provideDataApi(Retrofit retrofit) {
        return retrofit.create(FavouritesApi.class);
    }

    FavoriteRepository provideDataRepository(FavouritesApi api) {
        return new FavoriteRepository(api);
    }

    UsedItemsApi provideUsedItemsApi(Retrofit retrofit) {
        return retrofit.create(UsedItemsApi.class);
    }

    ItemsRepository provideItemsRepository(UsedItemsApi api) {
        return new ItemsRepository(api);
    }

    /**
     * Arguments pass through in this order; several share the types Observable<Integer> and IntPref, so a
     * swap still compiles but mixes up the counts. UserRepository is Lazy, so it is not obtained
     * until the presenter calls get().
     */
    MainPresenter provideMainPresenter(Lazy<UserRepository> repository,
                                    ItemsSearchRepository searchRepository,
                                    Observable<String> query,
                                    Observable<Long> clubId,
                                    LongPref bundleStore,
                                    Observable<Integer> unreadThreadsCount,
                                    IntPref unreadThreadsCountPref,
                                    Observable<Integer> unreadNotificationsCount,
                                    IntPref unreadNotificationsCountPref,
                                    Observable<Integer> favoritesCount,
                                    IntPref favoritesCountPref,
                                    Initializer guidebookUpdater) {
        return new MainPresenter(repository,
                searchRepository,
                query,
                clubId,
                bundleStore,
                unreadThreadsCount,
                unreadThreadsCountPref,
                unreadNotificationsCount,
                unreadNotificationsCountPref,
                favoritesCount,
                favoritesCountPref,
                guidebookUpdater);
    }

    /**
     * Returns its argument unchanged, which compiles only because MainPresenter is a
     * SideMenuPresenter. The side menu therefore works on whatever MainPresenter instance the
     * graph passes in.
     */
    SideMenuPresenter provideSideMenuPresenter(MainPresenter presenter) {
        return presenter;
    }

    PersistentSearchPresenter providePersistentSearchPresenter(MainPresenter presenter) {
        return presenter;
    }

    /**
     * The parameter named searchRepository is an ItemsRepository built from UsedItemsApi, not the
     * ItemsSearchRepository built above.
     */
    ItemsSearchResultsPresenter provideSearchInteractor(FavoriteRepository favoriteRepository, ItemsRepository searchRepository) {
        return new ItemsSearchResultsPresenter(favoriteRepository, searchRepository);
    }
}
