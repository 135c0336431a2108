/*
 * Shows one catalog category as an endlessly scrolling grid of items, with a header of its
 * subcategories and a filters button. Items come from ItemsRepository and are appended to
 * ItemAdapter through an endless wrapper. The list, category id and filters survive recreation
 * through the saved-state bundle. The fragment relies on lifecycle order: onCreate sets state,
 * onCreateView builds pagingAdapter, and onActivityCreated starts the first load or re-enables
 * paging.
 */
package vc.k908.drabetro.ui.catalog_category;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.base.mvp.BaseNestedFragment;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.CatalogCategory;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.models.list.ItemsResponse;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.provider.shopcategory.ShopCategoryCursor;
import vc.k908.drabetro.provider.shopcategory.ShopCategorySelection;
import drabetro.support.Analytics;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.AuthDialogs;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.activities.FiltersActivity;
import vc.k908.drabetro.ui.catalog_extended.CatalogExtendedActivity;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.misc.CatalogHeaderLayout;
import vc.k908.drabetro.ui.misc.EmptyView;
import vc.k908.drabetro.ui.misc.FiltersButton;
import vc.k908.drabetro.ui.misc.ItemSpacingDecoration;
import vc.k908.drabetro.ui.misc.ProgressItemView;
import vc.k908.drabetro.ui.misc.UsedGridSpacingDecoration;

/**
 * Subclasses supply injectDependencies, which must fill both repositories before onActivityCreated
 * can trigger the first load.
 */
public abstract class BaseCatalogCategoryFragment extends BaseNestedFragment {

    @Inject ItemsRepository itemsRepository;
    @Inject FavoriteRepository favoritesRepository;

    /**
     * Holds the loaded items; its item count doubles as the value passed to the next load.
     */
    public ItemAdapter adapter;
    public app.recyclerview.endless.EndlessRecyclerWrapper pagingAdapter;

    @Bind(R.id.button_filter) FiltersButton mFiltersButton;
    @Bind(R.id.useds_grid) RecyclerView collection;

    private int categoryId;
    /**
     * Set in onCreate, either to a default bundle or to the saved one, and compared with equals in
     * onFiltersChanged.
     */
    private FiltersBundle filters;
    /**
     * Starts as an empty subscription so the first loadPage can unsubscribe with no null check;
     * each load cancels the previous one and then replaces it.
     */
    private Subscription loadSubscription = rx.subscriptions.Subscriptions.empty();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        adapter = new ItemAdapter(getContext(), new CatalogItemListener(this));
        // On a fresh start the category comes from the arguments and the filters are default. On
        // recreation all three values come back from the keys written in onSaveInstanceState,
        // including the items.
        if (savedInstanceState == null) {
            categoryId = getArguments().getInt("categoryId");
            filters = new FiltersBundle.Builder().build();
        } else {
            categoryId = savedInstanceState.getInt("categoryId");
            filters = savedInstanceState.getParcelable("filters_bundle");
            adapter.setItems(savedInstanceState.getParcelableArrayList("items"));
        }
    }

    protected abstract void injectDependencies();

    @Override
    protected boolean allowsFilters() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty adapter means nothing was restored, so loading starts from 0. Restored items
        // only need load-more turned back on.
        if (adapter.getItemCount() == 0) {
            loadPage(0);
        }
        else {
            pagingAdapter.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("categoryId", categoryId);
        outState.putParcelable("filters_bundle", filters);
        outState.putParcelableArrayList("items", adapter.getItems());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_catalog_category, container, false);
        ButterKnife.bind(this, root);
        mFiltersButton.setOnClickListener(this::onFiltersClicked);
        mFiltersButton.setVisibility(View.VISIBLE);
        mFiltersButton.setState(!filters.isDefault(), Analytics.describeFilters(filters));
        EmptyView emptyView = new EmptyView(getContext());
        ProgressItemView progressView = new ProgressItemView(getContext());
        // Tapping the progress row retries from the current item count, the same value onLoadMore
        // uses.
        progressView.setOnClickListener(this::onRetryClicked);
        // The wrapper is built around the bound RecyclerView, and every decoration, the load-more
        // listener and the progress item are attached through it. So it must exist before
        // showCategories sets the header.
        pagingAdapter = new app.recyclerview.endless.EndlessRecyclerWrapper(collection, emptyView, adapter);
        pagingAdapter.addItemDecoration(new UsedGridSpacingDecoration(getContext(), true));
        pagingAdapter.addItemDecoration(new ItemSpacingDecoration(getContext(), true));
        pagingAdapter.setLoadMoreListener(this::onLoadMore, 10);
        pagingAdapter.setAppendingProgressItem(progressView);
        showCategories(queryCategories());
        return root;
    }

    private void onFiltersClicked(View v) {
        openFilters();
    }

    private void onRetryClicked(View view) {
        loadPage(adapter.getItemCount());
    }

    /**
     * Passes the number of items already shown as the page argument, so after 40 items it calls
     * loadPage(40).
     */
    final void onLoadMore() {
        loadPage(adapter.getItemCount());
    }

    public void showCategories(List<CatalogCategory> categories) {
        CatalogHeaderLayout categoriesLayout = new CatalogHeaderLayout(getContext());
        if (categories.size() > 0) {
            for (int i = 0, z = categories.size(); i < z; i++) {
                CatalogCategory category = categories.get(i);
                // Copied into a final local so each click lambda captures its own id, not the
                // shadowed categoryId field.
                final int categoryId = category.categoryId;
                categoriesLayout.addCategory(category.name, v -> onCategoryClicked(categoryId, v));
            }
        }
        pagingAdapter.setHeader(categoriesLayout);
    }

    private void onCategoryClicked(int categoryId, View view) {
        onCategoryOpen(categoryId);
    }

    private List<CatalogCategory> queryCategories() {
        ShopCategoryCursor catCursor = new ShopCategorySelection()
                .whereParentId(categoryId)
                .queryAll(getActivity().getContentResolver());
        List<CatalogCategory> categories;
        // An empty result maps to the immutable empty list; otherwise rows are read from the first
        // to the last. The cursor is closed after either path.
        if (catCursor.getCount() > 0) {
            categories = new ArrayList<>(catCursor.getCount());
            if (catCursor.moveToFirst()) do {
                categories.add(new CatalogCategory(catCursor.getName(), catCursor.getCategoryId()));
            } while (catCursor.moveToNext());
        }
        else categories = Collections.emptyList();
        catCursor.close();
        return categories;
    }

    public void openFilters() {
        FiltersActivity.startFilters(getActivity(), false, categoryId, filters, 908);
    }

    public void loadPage(int page) {
        // Turns on the loading state first. An argument of 0 means a fresh search, so the list is
        // cleared and the filters button is redrawn, shown active when the filters differ from the
        // default.
        pagingAdapter.setLoading(true);
        if (page == 0) {
            adapter.clear();
            mFiltersButton.setState(!filters.isDefault(), Analytics.describeFilters(filters));
        }
        // Cancelling the previous request first keeps an older, slower response from appending to
        // the list after a newer one.
        loadSubscription.unsubscribe();
        // The request ends when the view is destroyed. On completion the filters are reported to
        // Analytics, and each response goes to onPageLoaded with the value that was requested.
        loadSubscription = itemsRepository.searchItemsByPage(categoryId, filters, page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnCompleted(this::resetFilters)
                .subscribe(o -> onPageLoaded(page, o), this::onLoadError);
    }

    /**
     * Only reports the current filters to Analytics once a request completes; it leaves the
     * filters unchanged.
     */
    final void resetFilters() {
        Analytics.trackSearchFilters(null, filters);
    }

    private void onPageLoaded(int page, ItemsResponse response) {
        // A first load with a count of zero shows the no-results text instead of adding items. Any
        // other response is appended, and load-more stays on only if at least 20 items came back:
        // 20 keep paging, while 12 stop it.
        if (page == 0 && response.count == 0) {
            pagingAdapter.setLoadingText("По вашему запросу ничего не найдено");
        }
        else {
            adapter.addAll(response.items);
            pagingAdapter.setLoadMoreEnabled(response.items.size() >= 20);
        }
    }

    private void onLoadError(Throwable throwable) {
        pagingAdapter.setLoadingText(ErrorMessages.getErrorMessage(throwable));
    }

    public void onFavoriteClicked(int position) {
        // Continues only when checkNetworkConnection passes. Without a stored token the user gets
        // the auth dialog and no row changes.
        if (AndroidUtils.checkNetworkConnection(true)) {
            if (!PrefsStore.getInstance().hasToken()) {
                AuthDialogs.showAuthDialog((BaseActivity) getActivity(), "Поиск -> добавление в избранное");
            }
            else {
                ApiItem item = adapter.get(position);
                // The row is flipped at once to the opposite of checked, while the repository
                // receives the old value checked. FavoriteCallback keeps that old value so it can
                // put the row back.
                boolean checked = item.isFavourite;
                setFavorite(position, !checked);
                favoritesRepository.setFavorite(item, checked)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new FavoriteCallback(this, checked ? "Удаление из избранных" : "Добавление в избранное", position, checked));
            }
        }
    }

    public void onItemClicked(ApiItem data) {
        ItemActivity.start(getActivity(), data.userId, data.itemId, data.itemName);
    }

    public void onCategoryOpen(int categoryId) {
        CatalogExtendedActivity.start(getContext(), categoryId);
    }

    void setFavorite(int position, boolean checked) {
        // Mutates the adapter's item in place and notifies only that position, with a "fav"
        // payload.
        adapter.get(position).isFavourite = checked;
        adapter.notifyItemChanged(position, "fav");
    }

    public void onFiltersChanged(FiltersBundle newBundle) {
        // Unchanged filters are logged and ignored. A different bundle replaces the current one
        // and reloads from 0, which clears the list.
        if (!filters.equals(newBundle)) {
            filters = newBundle;
            loadPage(0);
        }
        else timber.log.Timber.e("NO DIFF");
    }
}
