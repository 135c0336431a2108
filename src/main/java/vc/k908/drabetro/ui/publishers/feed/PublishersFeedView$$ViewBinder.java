/*
 * ButterKnife binder that fills the toolbar, state layout, recycler view and swipe refresh fields
 * of PublishersFeedView from its child views, and nulls them on unbind.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.StateLayout;

public class PublishersFeedView$$ViewBinder<T extends vc.k908.drabetro.ui.publishers.feed.PublishersFeedView> implements ButterKnife.ViewBinder<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is missing from the inflated layout and names the
        // field in the message, so a layout change surfaces at bind time rather than as a later
        // null.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.<StateLayout>castView(view, R.id.state_layout, "field 'stateLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the child views once the target is unbound.
        target.toolbar = null;
        target.stateLayout = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
