/*
 * An items search fragment for the main screen that injects itself from the context's
 * MainScreenInjector and uses its own layout. It takes its search bundle either as an argument at
 * creation or later through the presenter.
 */
package vc.k908.drabetro.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.ui.items_search.ItemsSearchFragment;

public class MainScreenItemsSearchFragment extends ItemsSearchFragment {
    @Override public void initPresenter() {
        MainScreenInjector component = (MainScreenInjector) ComponentResolver.resolveComponent(getContext());
        component.inject(this);
    }

    public static Fragment newInstance(ItemsSearchBundle searchBundle) {
         ItemsSearchFragment itemsSearchFragment = new MainScreenItemsSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("search_bundle", searchBundle);
        itemsSearchFragment.setArguments(args);
        return itemsSearchFragment;
    }

    /**
     * Lets MainActivity reuse a fragment that is already shown: the new bundle goes straight to
     * the presenter instead of through the arguments.
     */
    @Override public void setSearchBundle(ItemsSearchBundle searchBundle) {
        getPresenter().setSearchBundle(searchBundle);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_main_activity_useds_search;
    }
}
