/*
 * Handles remote suggestion results for onSearchQuery: it stops the progress spinner and appends
 * the brands to the adapter, which the presenter cleared before subscribing. On error it also
 * stops the spinner, so a failed request does not leave it showing. The presenter's action label
 * goes to ActionSubscriber.
 */
package vc.k908.drabetro.ui.items_search;

import java.util.List;

import vc.k908.drabetro.models.BrandSuggestion;
import vc.k908.drabetro.network.ActionSubscriber;

class SearchResultSubscriber extends ActionSubscriber {
	final ItemsSearchPresenter presenter;

	SearchResultSubscriber(ItemsSearchPresenter presenter, String action) {
		super(action);
		this.presenter = presenter;
	}

	@Override
	public void onNext(Object o) {
		// The cast is unchecked, so the source must emit a List of BrandSuggestion.
		onSearchResults((List<BrandSuggestion>) o);
	}

	public void onSearchResults(List<BrandSuggestion> list) {
		super.onNext(list);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.showProgress(false);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.adapter.addAll(list);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		((PersistentSearchViewProvider) presenter.getView()).getPersistentSearchView().searchBox.showProgress(false);
	}
}
