/*
 * Adds an emitted list of brand suggestions to the end of the presenter's search box adapter
 * without clearing it first. Errors are left to ErrorSubscriber.
 */
package vc.k908.drabetro.ui.items_search;

import java.util.ArrayList;

import vc.k908.drabetro.models.BrandSuggestion;
import vc.k908.drabetro.network.ErrorSubscriber;

class AppendSuggestionsSubscriber extends ErrorSubscriber {
	final ItemsSearchPresenter presenter;

	AppendSuggestionsSubscriber(ItemsSearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onNext(Object o) {
		// The cast is unchecked, so the source must emit an ArrayList of BrandSuggestion.
		appendSuggestions((ArrayList<BrandSuggestion>) o);
	}

	public void appendSuggestions(ArrayList<BrandSuggestion> brands) {
		super.onNext(brands);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.addAll(brands);
	}
}
