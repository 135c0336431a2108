/*
 * Fragment for the feed screen; its presenter is injected through the screen component and its
 * view is the publishers feed layout.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class PublishersFeedFragment extends BasePresenterFragment<PublishersFeedPresenter> {

    /**
     * The cast fails unless the component resolved from this context implements
     * PublishersFeedInjector.
     */
    @Override
    public void initPresenter() {
        ((PublishersFeedInjector) ComponentResolver.resolveComponent(getContext()))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_publishers_feed, container, false);
    }

    public static Fragment newInstance() {
        return new PublishersFeedFragment();
    }
}
