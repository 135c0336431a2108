/*
 * Replaces the search box suggestions with an emitted list. The adapter is cleared with change
 * notifications switched off, and notifications are switched back on before the new list is added,
 * so the clear is not announced separately. resetSearch uses it to refill favorites.
 */
package vc.k908.drabetro.ui.items_search;

import java.util.ArrayList;

import vc.k908.drabetro.models.BrandSuggestion;
import vc.k908.drabetro.network.ErrorSubscriber;

class RefreshSuggestionsSubscriber extends ErrorSubscriber {
	final ItemsSearchPresenter presenter;

	RefreshSuggestionsSubscriber(ItemsSearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onNext(Object o) {
		// The cast is unchecked, so the source must emit an ArrayList of BrandSuggestion.
		refreshSuggestions((ArrayList<BrandSuggestion>) o);
	}

	public void refreshSuggestions(ArrayList<BrandSuggestion> list) {
		super.onNext(list);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.setNotifyOnChange(false);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.clear();
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.setNotifyOnChange(true);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.addAll(list);
	}
}
