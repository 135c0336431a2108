/*
 * Custom layout for the feed screen. Its constructor injects the presenter and creates the
 * adapter. Once inflated, it binds its child views and sets up the toolbar, state layout, list and
 * pull-to-refresh. It also wraps the adapter in an endless wrapper that shows a progress row at
 * the end. User actions arrive in the short final methods, which pass them on to the presenter.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.ui.misc.EmptyView;
import vc.k908.drabetro.ui.misc.ItemDividerDecoration;
import vc.k908.drabetro.ui.misc.ItemSpacingDecoration;
import vc.k908.drabetro.ui.misc.ProgressItemView;
import vc.k908.drabetro.ui.misc.StateLayout;

public class PublishersFeedView extends FrameLayout implements MvpView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    PublishersFeedPresenter presenter;

    private EmptyView layoutManager;

    public PublishersFeedAdapter adapter;
    public app.recyclerview.endless.EndlessRecyclerWrapper endlessAdapter;

    /**
     * The presenter is injected here, during construction, so it is already set when
     * onFinishInflate runs.
     */
    public PublishersFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((PublishersFeedInjector) ComponentResolver.resolveComponent(context))
                .inject(this);

        layoutManager = new EmptyView(getContext());
        adapter = new PublishersFeedAdapter(new PublishersFeedAdapterListener(this));
        // Stable ids come from PublishersFeedAdapter.getItemId, which returns the item's id.
        adapter.setHasStableIds(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation finishes, so binding and all setup that touches
        // them happen here, not in the constructor.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(R.string.drawer_publishers_feed);
        toolbar.setNavigationOnClickListener(RetryClickListener.create(this));

        stateLayout.setEmptyImage(R.drawable.ill_publishers_feed);
        stateLayout.setCallbacks(StateRetryListener.create(this));

        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the payload-only favourite update redraws the row in place
        // without a change animation.
        recyclerView.setItemAnimator(null);

        endlessAdapter = new app.recyclerview.endless.EndlessRecyclerWrapper(recyclerView, adapter);
        endlessAdapter.addItemDecoration(new ItemDividerDecoration(getContext(), false));
        endlessAdapter.addItemDecoration(new ItemSpacingDecoration(getContext(), false));
        endlessAdapter.setLoadMoreListener(SwipeRefreshListener.create(this), 10);

        ProgressItemView progressItemView = new ProgressItemView(getContext());
        progressItemView.setOnErrorClickListener(ActionClickListener.create(this));
        endlessAdapter.setAppendingProgressItem(progressItemView);

        swipeRefreshLayout.setOnRefreshListener(PublishersFeedRefreshListener.create(this));
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
    }

    final void onNavigationClick(View view) {
        presenter.handleBackPress();
    }

    /**
     * The state layout switches to loading before the full reload starts.
     */
    final void onEmptyRetry() {
        stateLayout.showLoading();
        presenter.refresh();
    }

    final void onEndReached() {
        presenter.loadMore();
    }

    final void onErrorRetry(View view) {
        // The wrapper is put back into its loading state before the page is requested again.
        endlessAdapter.setLoading(true);
        presenter.loadMore();
    }

    final void onRefresh() {
        presenter.refresh();
    }
}
