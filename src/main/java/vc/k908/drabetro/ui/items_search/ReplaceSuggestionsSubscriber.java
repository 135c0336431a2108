/*
 * Swaps the search box suggestions for an emitted list, as onSearchQuery does when the trimmed
 * text is too short for a remote search. The clear happens with change notifications switched off,
 * and they are switched back on before the list is added, so the clear is not announced on its
 * own.
 */
package vc.k908.drabetro.ui.items_search;

import java.util.ArrayList;

import vc.k908.drabetro.models.BrandSuggestion;
import vc.k908.drabetro.network.ErrorSubscriber;

class ReplaceSuggestionsSubscriber extends ErrorSubscriber {
	final ItemsSearchPresenter presenter;

	ReplaceSuggestionsSubscriber(ItemsSearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onNext(Object o) {
		// The cast is unchecked, so the source must emit an ArrayList of BrandSuggestion.
		replaceSuggestions((ArrayList<BrandSuggestion>) o);
	}

	public void replaceSuggestions(ArrayList<BrandSuggestion> list) {
		super.onNext(list);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.setNotifyOnChange(false);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.clear();
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.setNotifyOnChange(true);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.addAll(list);
	}
}
