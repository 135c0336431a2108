/*
 * Root view of the profile screen that switches between list, loading and error states, and shows
 * the user's items in an endlessly loading list. The constructor injects the presenter and creates
 * the item adapter. onFinishInflate binds views and wraps the list, adapter and an empty view in
 * an EndlessRecyclerWrapper. The wrapper also holds the header, the appending progress item and
 * the load-more callback. Both load-more paths request a page at an offset equal to the adapter's
 * current item count. Header calls such as showProfile need setProfileHeader to have been called
 * first.
 */
package vc.k908.drabetro.ui.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.recyclerview.endless.EndlessRecyclerWrapper;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.FragmentView;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;
import vc.k908.drabetro.ui.misc.EmptyView;
import vc.k908.drabetro.ui.misc.ItemDividerDecoration;
import vc.k908.drabetro.ui.misc.ItemSpacingDecoration;
import vc.k908.drabetro.ui.misc.ProgressItemView;

public class ProfileProgressView extends RelativeLayout implements FragmentView {

    @Inject ProfilePresenter presenter;

    public ProfileProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the header view, injection here has no edit-mode guard, so it runs in every
        // context.
        ProfileInjector component = (ProfileInjector) ComponentResolver.resolveComponent(context);
        component.inject(this);
        adapter = new ItemAdapter(context, new ProfileProgressAdapterListener(this));
        // Stable ids let the list keep item identity across adapter updates.
        adapter.setHasStableIds(true);
    }

    @Bind(android.R.id.list) RecyclerView mGrid;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.empty_text) TextView mEmptyText;
    @Bind(R.id.error_text) TextView mErrorText;
    @Bind(R.id.progress) ProgressBar mProgress;
    @Bind(R.id.view_animator) BetterViewAnimator mViewAnimator;

    private ProfileHeaderView header;
    ItemAdapter adapter;
    private EndlessRecyclerWrapper depot;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.shop);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The toolbar's back arrow goes through onErrorRetry, which only asks the presenter to go
        // back.
        mToolbar.setNavigationOnClickListener(this::onErrorRetry);

        EmptyView emptyView = new EmptyView(getContext());
        // The wrapper is created here, after the bind, so setProfileHeader and every depot call
        // fail with a null pointer if used before inflation finishes.
        depot = new EndlessRecyclerWrapper(mGrid, emptyView, adapter);
        depot.addItemDecoration(new ItemDividerDecoration(getContext(), true));
        depot.addItemDecoration(new ItemSpacingDecoration(getContext(), true));

        ProgressItemView progressItemView = new ProgressItemView(getContext());
        progressItemView.setOnErrorClickListener(this::onMoreItemsRequested);
        depot.setAppendingProgressItem(progressItemView);
        depot.setLoadMoreListener(this::requestNextPage);
    }

    private void onErrorRetry(View view) {
        presenter.goBack();
    }

    private void onMoreItemsRequested(View view) {
        // Tapping the error item re-enables load-more before requesting again. With 20 items
        // loaded, this calls loadItemsPage(20).
        depot.setLoadMoreEnabled(true);
        presenter.loadItemsPage(adapter.getItemCount());
    }

    final void requestNextPage() {
        presenter.loadItemsPage(adapter.getItemCount());
    }

    /**
     * Must run after onFinishInflate, since depot is created there; ProfileFragment calls it right
     * after inflating.
     */
    public void setProfileHeader(ProfileHeaderView header) {
        this.header = header;
        depot.setHeader(header);
    }

    public void showContent() {
        mViewAnimator.setDisplayedChild(mGrid);
    }

    public void showLoading() {
        mViewAnimator.setDisplayedChild(mProgress);
    }

    public void showError(String message) {
        mErrorText.setText(message);
        mViewAnimator.setDisplayedChild(mErrorText);
    }

    /**
     * Shows profile header
     *
     * @param vm - view model
     */
    public void showProfile(ProfileViewModel vm) {
        // header stays null until setProfileHeader is called, so this throws before that.
        header.showProfile(vm);
    }

    public void setItems(ArrayList<ApiItem> items) {
        adapter.setItems(items);
    }

    public ArrayList<ApiItem> getItems() {
        return adapter.getItems2();
    }

    public void addItems(ArrayList<ApiItem> items, boolean hasMore) {
        adapter.addAll(items);
        // hasMore false stops further load-more callbacks until onMoreItemsRequested turns them
        // back on.
        depot.setLoadMoreEnabled(hasMore);
    }

    public void setItemIsFavourite(int itemPosition, boolean in) {
        // The item is changed in place and only its row is redrawn; itemPosition is an index into
        // the adapter's items.
        ApiItem feedItem = adapter.get(itemPosition);
        feedItem.isFavourite = in;
        adapter.notifyItemChanged(itemPosition);
    }

    public void setSubscriptionLoading(boolean subscriptionLoading) {
        header.setSubscriptionProgress(subscriptionLoading);
    }

    public void showLoadError(String s) {
        depot.setLoadingText(s);
    }

    public void showAppendingProgress() {
        depot.setLoading(true);
    }

    public EndlessRecyclerWrapper getDepot() {
        return depot;
    }

}
