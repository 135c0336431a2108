/*
 * Base fragment for search result screens: the subclass picks the layout through getLayoutId and
 * receives the search to show through setSearchBundle. The presenter type is fixed to
 * ItemsSearchResultsPresenter.
 */
package vc.k908.drabetro.ui.items_search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.data.search.ItemsSearchBundle;

public abstract class ItemsSearchFragment extends BasePresenterFragment<ItemsSearchResultsPresenter> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		return inflater.inflate(getLayoutId(), container, false);
	}

	protected abstract int getLayoutId();

	public abstract void setSearchBundle(ItemsSearchBundle searchBundle);
}
