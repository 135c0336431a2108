/*
 * Fragment shell for the item screen. It takes the activity's extras as arguments, gets its
 * presenter injected from the resolved ItemComponent, and inflates the item layout with a
 * separately inflated header view handed to it.
 */
package vc.k908.drabetro.ui.item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class ItemFragment extends BasePresenterFragment<ItemPresenter> {

    public static Fragment newInstance(Bundle bundle) {
        ItemFragment fragment = new ItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // The cast assumes the component resolved for this context is the ItemComponent built by
        // ItemActivity.
        ItemComponent initialize = (ItemComponent) ComponentResolver.resolveComponent(getContext());
        initialize.injectFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ItemView view = (ItemView) inflater.inflate(R.layout.fragment_used, container, false);
        // The header is inflated with attachToRoot false and handed to ItemView instead of being
        // added to the container.
        ItemHeaderView headerView = (ItemHeaderView) inflater.inflate(R.layout.fragment_used_header, container, false);
        view.setUsedHeaderView(headerView);
        return view;
    }
}
