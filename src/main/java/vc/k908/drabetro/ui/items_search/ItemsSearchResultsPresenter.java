/*
 * Runs the item search results screen. One entity holds the search bundle, the filter bundle and
 * the loaded items, and pages come from ItemsRepository through a SearchPageSubscriber that
 * updates the view. Changing filters or the search bundle restarts at page 0, while reload with a
 * later page appends. A favourite toggle changes the adapter first and is then sent to
 * FavoriteRepository, and FavoriteSubscriber undoes it on error. The entity survives recreation
 * through the saved-state bundle and is dropped on destroy.
 */
package vc.k908.drabetro.ui.items_search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import rx.Subscription;
import rx.Observable;

import com.trello.rxlifecycle.FragmentEvent;

import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.models.list.ItemsResponse;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.network.DrabetroApiService;
import drabetro.support.Analytics;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.AuthDialogs;
import vc.k908.drabetro.ui.activities.FiltersActivity;
import vc.k908.drabetro.ui.item.ItemActivity;

public class ItemsSearchResultsPresenter extends Presenter<ItemsSearchView, ItemsSearchFragment> {

    private FavoriteRepository favoritesRepository;
    private ItemsRepository searchRepository;

    /**
     * Starts as an empty subscription, so loadPage can unsubscribe it before the first request.
     */
    private Subscription subscription = rx.subscriptions.Subscriptions.empty();

    /**
     * Screen state shared with SearchPageSubscriber. It stays null until onActivityCreated or
     * onRestoreState sets it, and every method that reads it needs it set.
     */
    ItemsSearchViewEntity entity;

    public ItemsSearchResultsPresenter(FavoriteRepository favoritesRepository, ItemsRepository searchRepository) {
        this.favoritesRepository = favoritesRepository;
        this.searchRepository = searchRepository;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null entity means a fresh screen: the search bundle comes from the fragment arguments
        // under "search_bundle", filters start at defaults, and page 0 is loaded. Otherwise the
        // kept items are shown again without any request.
        if (entity == null) {
            FiltersBundle fb = new FiltersBundle.Builder().build();
            ItemsSearchBundle sb = getFragment().getArguments().getParcelable("search_bundle");
            entity = new ItemsSearchViewEntity(sb, fb, new ArrayList<>());
            getView().showResults(entity);
            loadPage(0);
        } else {
            getView().showResults(entity);
            getView().stateLayout.showContent();
        }
    }

    @Override
    protected void onSaveState(Bundle state) {
        super.onSaveState(state);

        state.putParcelable("screen_state", entity);
    }

    @Override
    protected void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        // Reads the key written by onSaveState. It must run before onActivityCreated for the
        // restored branch there to be taken.
        entity = savedState.getParcelable("screen_state");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscription.unsubscribe();
        entity = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 908 is the request code that showFilters passes to FiltersActivity, so only a confirmed
        // result from that screen changes the filters.
        if (requestCode == 908 && resultCode == Activity.RESULT_OK) {
            setFilters(FiltersActivity.getFiltersResult(data));
        }
    }

    public void setFilters(FiltersBundle filters) {
        // Equal filters leave the loaded list untouched. A change reloads from page 0, which
        // clears the list.
        if (!entity.filtersBundle.equals(filters)) {
            entity.filtersBundle = filters;
            loadPage(0);
        }
    }

    public void setSearchBundle(ItemsSearchBundle searchBundle) {
        if (!entity.searchBundle.equals(searchBundle)) {
            entity.searchBundle = searchBundle;
            loadPage(0);
        }
    }

    public void reload(int page) {
        loadPage(page);
    }

    public void onItemClick(ApiItem item) {
        ItemActivity.start(getActivity(), item.userId, item.itemId, item.itemName);
    }

    public void showFilters() {
        FiltersActivity.startFilters(getActivity(), false, entity.searchBundle.count, entity.filtersBundle, 908);
    }

    private void loadPage(int page) {
        Observable<ItemsResponse> result;
        result = searchRepository.searchItems(entity.searchBundle, entity.filtersBundle, page);

        // If the categories, filters or regions data is stale, the filter button is disabled and
        // all three refreshes are zipped with the search, so a failure in any of the four reaches
        // the subscriber as an error.
        if (AppPrefs.isMobileCategoriesStale() || AppPrefs.isFiltersStale() || AppPrefs.isRegionsStale()) {
            getView().buttonFilter.setEnabled(false);
            Observable<Void> refreshCategories = DrabetroApiService.getInstance().refreshCategories();
            Observable<Void> updateFilters = DrabetroApiService.getInstance().loadFilters();
            Observable<Void> updateCountries = DrabetroApiService.getInstance().loadCountries();
            // the search result is emitted only after the stale reference data has been reloaded
            result = Observable.zip(refreshCategories, updateFilters, updateCountries, result, new rx.functions.Func4<Void, Void, Void, ItemsResponse, ItemsResponse>() {
                @Override
                public ItemsResponse call(Void aVoid, Void aVoid2, Void aVoid3, ItemsResponse itemsResponse) {
                    return itemsResponse;
                }
            });
        } else {
            getView().buttonFilter.setEnabled(true);
        }

        // Drops any request still in flight, so a slower earlier page cannot land after this one.
        if (!subscription.isUnsubscribed()) subscription.unsubscribe();
        getView().updateFilterButton(entity);
        // Page 0 shows the loading state, turns off load-more and empties the adapter before
        // results arrive; later pages only show the paginator's loading row.
        if (page == 0) {
            getView().stateLayout.showLoading();
            getView().paginator.setLoadMoreEnabled(false);
            getView().adapter.clear();
            getView().recyclerView.getLayoutManager().onDetachedFromWindow(getView().recyclerView, null);
        } else {
            getView().paginator.setLoading(true);
        }
        Analytics.trackSearchFilters(entity.searchBundle, entity.filtersBundle);
        // Bound to the fragment's DESTROY_VIEW, so no result is delivered after the view is gone.
        subscription = result
                .compose(getFragment().<ItemsResponse>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(createPageSubscriber(page));
    }

    public void toggleFavorite(int position) {
        // Without a token the user is asked to sign in, and nothing changes.
        if (!PrefsStore.getInstance().hasToken()) {
            AuthDialogs.showAuthDialog(getActivity(), "Поиск -> добавление в избранное");
            return;
        }

        ApiItem item = getView().adapter.get(position);
        // Example: a favourite item gives remove = true, so the row shows as unfavourited at once
        // and the repository is asked to remove it. On error, FavoriteSubscriber sets it back to
        // true.
        boolean remove = item.isFavourite;
        setFavorite(position, !remove);
        favoritesRepository.setFavorite(item, remove)
                .compose(getFragment().<RewardResponse>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(createFavoriteSubscriber(position, remove));
    }

    private ErrorSubscriber<ItemsResponse> createPageSubscriber(int page) {
        return new SearchPageSubscriber(this, page);
    }

    /**
     * Package-private so that FavoriteSubscriber can restore the flag; only that row is redrawn.
     */
    void setFavorite(int position, boolean isFavorite) {
        getView().adapter.get(position).isFavourite = isFavorite;
        getView().adapter.notifyItemChanged(position);
    }

    private ActionSubscriber<RewardResponse> createFavoriteSubscriber(int position, boolean remove) {
        return new FavoriteSubscriber(this, remove ? "Удаление из избранных" : "Добавление в избранное", position, remove);
    }
}
