/*
 * Drives the persistent search box. It keeps the current ItemsSearchBundle across saved state and
 * turns box events into suggestion loads, a recorded search and a call to the subclass's
 * loadSearch. While the screen is resumed, favorites fill the suggestion list; typing more than
 * two characters swaps them for delayed remote suggestions, and shorter input brings the favorites
 * back. Picking typed text or a suggestion builds a new bundle, records it through UserRepository,
 * closes the box and hands the bundle to loadSearch. restoreState must run before hideSearch,
 * showSearch or resetSearch, because they all read searchBundle.
 */
package vc.k908.drabetro.ui.items_search;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import rx.Subscription;

import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.models.BrandSuggestion;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.main.Presenter;

public abstract class ItemsSearchPresenter<V extends MvpView & PersistentSearchViewProvider, T extends BaseActivity>
		extends Presenter<V, T> implements PersistentSearchPresenter
{
	protected final ItemsSearchRepository repository;
	protected final Lazy<UserRepository> requestProvider;
	/**
	 * Current search; it stays null until restoreState has run.
	 */
	protected ItemsSearchBundle searchBundle;

	public ItemsSearchPresenter(ItemsSearchRepository repository, Lazy<UserRepository> requestProvider) {
		this.repository = repository;
		this.requestProvider = requestProvider;
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		if (savedInstanceState != null) {
			// A saved state supplies the bundle that saveState wrote under the same key.
			searchBundle = savedInstanceState.getParcelable("search_bundle");
		} else {
			// A fresh start gets an empty bundle, so later reads of searchBundle are not null.
			searchBundle = ItemsSearchBundle.builder().build();
		}
	}

	@Override
	public void saveState(Bundle outState) {
		super.saveState(outState);
		outState.putParcelable("search_bundle", searchBundle);
	}

	/**
	 * Starts as an empty subscription so that the first onSearchQuery can unsubscribe without a
	 * null check.
	 */
	private Subscription suggestionsSubscription = rx.subscriptions.Subscriptions.empty();

	private Subscription searchSubscription;

	@Override
	public void onResume() {
		super.onResume();
		// doOnSubscribe empties the adapter before the favorites arrive, so
		// AppendSuggestionsSubscriber appends to an empty list and does not duplicate entries from
		// an earlier resume.
		searchSubscription = repository.loadFavorites()
				.doOnSubscribe(this::clearSearchText)
				.subscribe(new AppendSuggestionsSubscriber(this));
	}

	private void clearSearchText() {
		getView().getPersistentSearchView().searchBox.adapter.clear();
	}

	@Override
	public void onPause() {
		super.onPause();
		// searchSubscription is only assigned in onResume, so onPause relies on having been
		// preceded by onResume.
		searchSubscription.unsubscribe();
	}

	@Override
	public void onSearchBack() {
		// With the arrow fully open, the method acts as onSearchOpened (close the list or go
		// back). If the toggle is enabled it calls inject. Otherwise it opens the search.
		if (getView().getPersistentSearchView().searchBox.isArrowFullyOpen()) {
			onSearchOpened();
		} else if (getView().getPersistentSearchView().searchBox.isToggleEnabled()) {
			inject();
		} else {
			showSearch();
		}
	}

	@Override
	public void onSearchQuery(String rawQuery) {
		// The trimmed text decides the branch and the delay, while the repository receives
		// rawQuery as typed.
		final String query = rawQuery.trim();
		// The pending suggestion request is dropped first, so only results for the latest text
		// reach the adapter.
		suggestionsSubscription.unsubscribe();

		// Example: "  ab " trims to 2 characters and shows favorites. "abc" subscribes after 250
		// ms and "abcd" after 500 ms. A keystroke inside that window unsubscribes before the
		// request starts.
		if (query.length() > 2) {
			getView().getPersistentSearchView().searchBox.adapter.clear();
			getView().getPersistentSearchView().searchBox.showProgress(true);
			suggestionsSubscription = repository.searchItems(rawQuery)
					.delaySubscription(query.length() == 3 ? 250L : 500L, TimeUnit.MILLISECONDS)
					.subscribe(new SearchResultSubscriber(this, "Получение саджестов по поиску товара"));
		} else {
			// Short input stops the spinner and replaces the list with favorites through
			// ReplaceSuggestionsSubscriber.
			getView().getPersistentSearchView().searchBox.showProgress(false);
			suggestionsSubscription = repository.loadFavorites()
					.subscribe(new ReplaceSuggestionsSubscriber(this));
		}
	}

	@Override
	public void onSearchTextChanged(String query) {
		// The typed text becomes a new bundle holding only a title, replacing the previous bundle
		// entirely.
		searchBundle = ItemsSearchBundle.builder().setTitle(query).build();

		// The result is not awaited and errors go to ErrorSubscriber, so loadSearch runs right
		// away.
		requestProvider.get().searchItems(searchBundle)
				.subscribe(new ErrorSubscriber());

		hideSearch();
		loadSearch(searchBundle);
	}

	protected abstract void loadSearch(ItemsSearchBundle searchBundle);

	@Override
	public void showPage(int position) {
		// position indexes the suggestion adapter. The brand's slug becomes the title, its brandId
		// the count and its name the subtitle.
		BrandSuggestion brand = getView().getPersistentSearchView().searchBox.adapter.getItem(position);

		searchBundle = ItemsSearchBundle.builder()
				.setTitle(brand.slug)
				.setCount(brand.brandId)
				.setSubtitle(brand.name)
				.build();

		requestProvider.get().searchItems(searchBundle)
				.subscribe(new ErrorSubscriber());

		hideSearch();
		loadSearch(searchBundle);
	}

	public void resetSearch() {
		searchBundle = ItemsSearchBundle.builder().build();
		// The box shows the styled title of the empty bundle before search mode reopens.
		getView().getPersistentSearchView().searchBox.setText(searchBundle.buildStyledTitle(getContext()));

		getView().getPersistentSearchView().searchBox.adapter.clear();
		getView().getPersistentSearchView().searchBox.setSearchMode(true, true);

		// The suggestion list is refilled with favorites after it has been cleared above.
		repository.loadFavorites()
				.subscribe(new RefreshSuggestionsSubscriber(this));
	}

	@Override
	public void onSearchOpened() {
		// If the suggestion list is visible, only the search closes; otherwise the activity
		// handles back.
		if (getView().getPersistentSearchView().searchBox.isListVisible()) {
			hideSearch();
		} else {
			getActivity().onBackPressed();
		}
	}

	@Override
	public void onSearchFocusChanged(boolean focused) {
		if (focused) {
			showSearch();
		} else {
			hideSearch();
		}
	}

	@Override
	public void onSearchClosed() {
		hideSearch();
	}

	public void hideSearch() {
		getView().getPersistentSearchView().setSearchActive(false);
		// closeSearch receives true only when the bundle has a title.
		getView().getPersistentSearchView().searchBox.closeSearch(!searchBundle.hasNoTitle());
		// Once closed, the box shows the styled title, while showSearch puts back the plain title
		// for editing.
		getView().getPersistentSearchView().searchBox.setText(searchBundle.buildStyledTitle(getContext()));
	}

	public void showSearch() {
		getView().getPersistentSearchView().searchBox.setText(searchBundle.title);
		getView().getPersistentSearchView().setSearchActive(true);
		getView().getPersistentSearchView().searchBox.openSearch();
	}

	protected abstract void inject();
}
