/*
 * Shows the profile's item list in a RecyclerView wrapped for endless scrolling, behind a
 * HeaderAdapter whose callback opens the add-item screen. The presenter is injected in the
 * constructor, but views are bound and the scroll wrapper is built only in onFinishInflate, so
 * recyclerView and endlessScroll stay null until inflation ends. Scrolling on, or tapping retry,
 * asks the presenter for the page at the inner adapter's item count. showItems appends a page and
 * turns further loading on or off.
 */
package vc.k908.drabetro.ui.current_profile.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

import app.recyclerview.endless.EndlessRecyclerWrapper;
import vc.k908.drabetro.adapters.HeaderAdapter;
import vc.k908.drabetro.adapters.ShopItemsAdapter;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.ui.current_profile.CurrentProfileComponent;
import vc.k908.drabetro.ui.misc.EmptyView;
import vc.k908.drabetro.ui.misc.ItemDividerDecoration;
import vc.k908.drabetro.ui.misc.ItemSpacingDecoration;
import vc.k908.drabetro.ui.misc.ProgressItemView;
import vc.k908.drabetro.ui.misc.StateLayout;

public class ItemsView extends StateLayout implements MvpView {
	private static final int LOAD_NEXT_THRESHOLD = 10;

	@Inject ItemsPresenter presenter;
	@Bind(android.R.id.list) RecyclerView recyclerView;

	public HeaderAdapter<ApiItem, ShopItemsAdapter> adapter;
	public EndlessRecyclerWrapper endlessScroll;

	public ItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		CurrentProfileComponent profileComponent = ComponentResolver.resolveComponent(getContext());
		profileComponent.inject(this);

		ShopItemsAdapter shopItemsAdapter = new ShopItemsAdapter(new ItemsAdapterListener(this));
		// Stable ids let the RecyclerView keep each row's identity when the list changes.
		shopItemsAdapter.setHasStableIds(true);
		adapter = new HeaderAdapter<>(shopItemsAdapter, this::openAddItem);
	}

	void openAddItem() {
		presenter.openAddItem();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);

		EmptyView emptyView = new EmptyView(getContext());
		endlessScroll = new EndlessRecyclerWrapper(recyclerView, emptyView, adapter);
		endlessScroll.addItemDecoration(new ItemSpacingDecoration(getContext(), false));
		endlessScroll.addItemDecoration(new ItemDividerDecoration(getContext(), false));

		ProgressItemView progressView = new ProgressItemView(getContext());
		progressView.setOnErrorClickListener(this::onRetryClick);
		endlessScroll.setAppendingProgressItem(progressView);
		// LOAD_NEXT_THRESHOLD goes to the wrapper together with loadNextPage; the wrapper decides
		// when to call it.
		endlessScroll.setLoadMoreListener(this::loadNextPage, LOAD_NEXT_THRESHOLD);
	}

	/**
	 * Turns loading back on before retrying. The offset is the inner adapter's count, so the
	 * header row is never counted.
	 */
	private void onRetryClick(View view) {
		endlessScroll.setLoadMoreEnabled(true);
		presenter.loadItems(adapter.getAdapter().getItemCount());
	}

	void loadNextPage() {
		presenter.loadItems(adapter.getAdapter().getItemCount());
	}

	/**
	 * position goes through getActualPosition, which returns it unchanged. The count moves by one,
	 * so 5 favourites become 6 on true and 4 on false. The fav payload lets the adapter rebind
	 * only part of the row.
	 */
	public void setFavourite(int position, boolean isFavourite) {
		ApiItem item = adapter.get(getActualPosition(position));
		item.isFavourite = isFavourite;
		item.favouriteCount += isFavourite ? 1 : -1;
		adapter.notifyItemChanged(getActualPosition(position), "fav");
	}

	int getActualPosition(int position) {
		return position;
	}

	public void showItems(ArrayList<ApiItem> items) {
		adapter.addAll(items);
		// a full page of 20 means more pages may follow
		boolean hasNextPage = items.size() >= 20;
		endlessScroll.setLoadMoreEnabled(hasNextPage);
	}
}
