package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.customs.ui.SearchBox;

/**
 * Hands the text typed into the user search box to the search fragment, which filters the
 * contacts by it.
 */
final class UserSearchBoxCallbacks implements SearchBox.SearchCallbacks {
    private final FragmentUserSearch search;

    UserSearchBoxCallbacks(FragmentUserSearch search) {
        this.search = search;
    }

    @Override
    public void onSearchSubmitted(String text) {
        search.onQueryChanged(text);
    }

    @Override
    public void onSearchCancelled() {
    }

    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public void onNavigationClick() {
        search.getActivity().onBackPressed();
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onQueryTextChanged(String s) {
        search.onQueryChanged(s);
    }
}
