/*
 * Lays out the item screen as a view switcher over a progress bar, an error text and a
 * RecyclerView grid. The constructor gets the presenter injected and builds the item adapter.
 * onFinishInflate binds the children and wraps the grid in an endless-scroll wrapper with
 * decorations, a retry row and a load-more callback, and the show methods switch which child is
 * visible. Paging requests go back to the presenter with the adapter's item count, and the
 * presenter drives this view's adapter, wrapper and header directly.
 */
package vc.k908.drabetro.ui.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.FragmentView;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;
import vc.k908.drabetro.ui.misc.ItemDividerDecoration;
import vc.k908.drabetro.ui.misc.ItemSpacingDecoration;
import vc.k908.drabetro.ui.misc.ProgressItemView;

public class ItemView extends RelativeLayout implements FragmentView {
    @Inject
    ItemPresenter presenter;

    @Bind(R.id.view_animator)
    BetterViewAnimator mViewAnimator;

    @Bind(android.R.id.list)
    RecyclerView mGrid;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.empty_text)
    TextView mEmptyText;

    @Bind(R.id.error_text)
    TextView mErrorText;
    @Bind(R.id.progress)
    ProgressBar mProgress;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    public app.recyclerview.endless.EndlessRecyclerWrapper gridAdapter;

    public ItemAdapter adapter;
    public ItemHeaderView itemHeader;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must resolve to an ItemComponent. Injection runs here so that presenter is
        // set before onFinishInflate wires up the callbacks that use it.
        ItemComponent appComponent = (ItemComponent) ComponentResolver.resolveComponent(context);
        appComponent.injectView(this);
        adapter = new ItemAdapter(context, new ItemAdapterListener(this, context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the children exist only after inflation, and
        // every line below needs them.
        ButterKnife.bind(this);
        mGrid.setLayoutManager(new vc.k908.drabetro.ui.misc.EmptyView(getContext()));
        // The wrapper, not the adapter, takes the decorations, the header and the load-more state.
        gridAdapter = new app.recyclerview.endless.EndlessRecyclerWrapper(mGrid, adapter);
        gridAdapter.addItemDecoration(new ItemDividerDecoration(getContext(), true));
        gridAdapter.addItemDecoration(new ItemSpacingDecoration(getContext(), true));

        ProgressItemView progressView = new ProgressItemView(getContext());
        progressView.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetryClick(view);
            }
        });
        gridAdapter.setAppendingProgressItem(progressView);

        gridAdapter.setLoadMoreListener(ItemViewRefreshCallback.create(this));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNavigationClick(view);
            }
        });

    }

    /**
     * Turns load-more back on before asking again, passing the item count as the page argument;
     * with 40 items loaded, the request uses 40.
     */
    void onRetryClick(View view) {
        gridAdapter.setLoadMoreEnabled(true);
        presenter.loadPage(adapter.getItemCount());
    }

    final void loadMore() {
        presenter.loadPage(adapter.getItemCount());
    }

    void onNavigationClick(View view) {
        presenter.handleBackPress();
    }

    public void showContent() {
        mViewAnimator.setDisplayedChild(mGrid);
    }

    public void showProgress() {
        mViewAnimator.setDisplayedChild(mProgress);
    }

    public void showError(String s) {
        mErrorText.setText(s);
        mViewAnimator.setDisplayedChild(mErrorText);
    }

    public void showAppendError(String s) {
        gridAdapter.setLoadingText(s);
    }

    public void showAppendProgress() {
        gridAdapter.setLoading(true);
    }

    /**
     * Changes the item object held by the adapter, then notifies with the "fav" payload so the
     * adapter can refresh just that row for this change.
     */
    public void setItemFav(int i, boolean fav) {
        ApiItem item = adapter.get(i);
        item.isFavourite = fav;
        adapter.notifyItemChanged(i, "fav");
    }

    public void setUsedHeaderView(ItemHeaderView view) {
        itemHeader = view;
        gridAdapter.setHeader(view);
    }

    /**
     * setUsedHeaderView must have run first, since itemHeader is null until then.
     */
    public void bindViewModel(ItemPresenter.ItemViewModel model) {
        toolbarTitle.setText(model.item.itemName);
        itemHeader.bindItem(model.item, model.user);
        adapter.setItems(model.items);
    }
}
