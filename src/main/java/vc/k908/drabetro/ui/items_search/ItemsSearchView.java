/*
 * Layout that lists item search results in a paginated RecyclerView, with a filter button and a
 * state layout that offers a reload. The constructor injects the presenter and builds the adapter,
 * and onFinishInflate binds the views and wraps the recycler for endless loading. Every load
 * request goes to presenter.reload with an offset: 0 for a reload from the start, or the current
 * item count for the next page. showResults replaces the items, restyles the filter button and
 * decides whether more can be loaded.
 */
package vc.k908.drabetro.ui.items_search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.data.search.FiltersBundle;
import drabetro.support.Analytics;
import vc.k908.drabetro.ui.misc.EmptyView;
import vc.k908.drabetro.ui.misc.ItemDividerDecoration;
import vc.k908.drabetro.ui.misc.ItemSpacingDecoration;
import vc.k908.drabetro.ui.misc.ProgressItemView;
import vc.k908.drabetro.ui.misc.StateLayout;

public abstract class ItemsSearchView extends LinearLayout implements MvpView {
	@Inject ItemsSearchResultsPresenter presenter;
	@Bind(R.id.useds_grid) RecyclerView recyclerView;
	@Bind(R.id.state_layout) StateLayout stateLayout;
	@Bind(R.id.button_filter) TextView buttonFilter;
	public app.recyclerview.endless.EndlessRecyclerWrapper paginator;
	public ItemAdapter adapter;
	private final EmptyView loadingIndicator;

	public ItemsSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inject();

		loadingIndicator = new EmptyView(getContext());
		adapter = new ItemAdapter(context, new ItemsAdapterListener(this));
		// Stable ids let the RecyclerView match rows across setItems calls.
		adapter.setHasStableIds(true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding happens here rather than in the constructor because the child views exist only
		// once inflation has finished.
		ButterKnife.bind(this);
		stateLayout.setCallbacks(this::reloadFirstPage);

		ProgressItemView progressItemView = new ProgressItemView(getContext());
		progressItemView.setOnClickListener(this::onLoadMoreClick);
		loadingIndicator.prepare();
		// The wrapper needs the bound recyclerView, so it is built only after ButterKnife.bind.
		paginator = new app.recyclerview.endless.EndlessRecyclerWrapper(recyclerView, loadingIndicator, adapter);
		paginator.setLoadMoreListener(this::loadNextPage, 10);
		paginator.addItemDecoration(new ItemSpacingDecoration(getContext(), false));
		paginator.addItemDecoration(new ItemDividerDecoration(getContext(), false));
		paginator.setAppendingProgressItem(progressItemView);
	}

	final void reloadFirstPage() {
		presenter.reload(0);
	}

	void onLoadMoreClick(View view) {
		// The offset is the number of items already shown; with 20 rows loaded, the request starts
		// at 20. A tap on the progress item uses the same offset as scrolling.
		presenter.reload(adapter.getItemCount());
	}

	final void loadNextPage() {
		presenter.reload(adapter.getItemCount());
	}

	@OnClick(R.id.button_filter)
	public void showFilters() {
		presenter.showFilters();
	}

	/**
	 * With 40 items, loading more stays enabled and with 37 it stops. An empty list also gives 0 %
	 * 20 == 0, so loading more stays enabled.
	 */
	public void showResults(ItemsSearchViewEntity entity) {
		updateFilterButton(entity);
		adapter.setItems(entity.items);
		// only a full page of 20 can be followed by more results
		paginator.setLoadMoreEnabled(entity.items.size() % 20 == 0);
	}

	protected abstract void inject();

	public void updateFilterButton(ItemsSearchViewEntity entity) {
		FiltersBundle filtersBundle = entity.filtersBundle;
		// Non-default filters get white text, the filtered background and a summary from
		// Analytics.describeFilters. Default filters get the white background and the fixed label.
		if (!entity.filtersBundle.isDefault()) {
			buttonFilter.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
			buttonFilter.setBackgroundResource(R.drawable.button_filtered);
			buttonFilter.setText(Analytics.describeFilters(filtersBundle));
		} else {
			buttonFilter.setBackgroundResource(R.drawable.button_white);
			buttonFilter.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.button_filter));
			buttonFilter.setText("Фильтры");
		}
	}
}
