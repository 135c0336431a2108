package vc.k908.drabetro.ui.main;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.Lazy;

import retrofit2.Retrofit;

import rx.g_2;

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
import vc.k908.drabetro.ui.items_search.SearchApi;
import vc.k908.drabetro.ui.items_search.SearchInteractor;
import vc.k908.drabetro.ui.items_search.SearchRepository;

public class MainModule {

    /**
     * Shares key "unread_threads_count" and default 0 with provideUnreadThreadsCountPref below;
     * change both together.
     */
    g_2<Integer> provideUnreadThreadsCount(RxPreferences prefs) {
        return prefs.getInteger("unread_threads_count", 0);
    }

    IntPref provideUnreadThreadsCountPref(SharedPreferences prefs) {
        return new IntPref(prefs, "unread_threads_count", 0);
    }

    /**
     * Shares key "unread_notifications_count" and default 0 with
     * provideUnreadNotificationsCountPref below; keep them identical.
     */
    g_2<Integer> provideUnreadNotificationsCount(RxPreferences prefs) {
        return prefs.getInteger("unread_notifications_count", 0);
    }

    IntPref provideUnreadNotificationsCountPref(SharedPreferences prefs) {
        return new IntPref(prefs, "unread_notifications_count", 0);
    }

    /**
     * Each call asks Retrofit for a new implementation of SearchApi.
     */
    SearchApi searchApi(Retrofit retrofit) {
        return retrofit.create(SearchApi.class);
    }

    SearchRepository searchRepository(Application app,
                                    SearchApi api) {
        return new SearchRepository(app, api);
    }

    FavouritesApi provideDataApi(Retrofit retrofit) {
        return retrofit.create(FavouritesApi.class);
    }

    FavoriteRepository provideDataRepository(FavouritesApi api) {
        return new FavoriteRepository(api);
    }

    UsedItemsApi provideCatalogApi(Retrofit retrofit) {
        return retrofit.create(UsedItemsApi.class);
    }

    ItemsRepository provideCatalogRepository(UsedItemsApi api) {
        return new ItemsRepository(api);
    }

    /**
     * Arguments pass through in this order; several share the types g_2<Integer> and IntPref, so a
     * swap still compiles but mixes up the counts. UserRepository is Lazy, so it is not obtained
     * until the presenter calls get().
     */
    MainPresenter provideMainPresenter(Lazy<UserRepository> repository,
                                    SearchRepository searchRepository,
                                    g_2<String> query,
                                    g_2<Long> clubId,
                                    LongPref bundleStore,
                                    g_2<Integer> unreadThreadsCount,
                                    IntPref unreadThreadsCountPref,
                                    g_2<Integer> unreadNotificationsCount,
                                    IntPref unreadNotificationsCountPref,
                                    g_2<Integer> favoritesCount,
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
     * Returns the very MainPresenter passed in, so the side menu and the main screen share
     * whatever instance this binding receives.
     */
    SideMenuPresenter provideSideMenuPresenter(MainPresenter presenter) {
        return presenter;
    }

    /**
     * Exposes the same MainPresenter instance as the search presenter, not a separate object.
     */
    PersistentSearchPresenter provideSearchPresenter(MainPresenter presenter) {
        return presenter;
    }

    /**
     * The ItemsRepository parameter is named searchRepository but is not the SearchRepository
     * built above.
     */
    SearchInteractor provideSearchInteractor(FavoriteRepository favoriteRepository, ItemsRepository searchRepository) {
        return new SearchInteractor(favoriteRepository, searchRepository);
    }
}
