/*
 * Searches users in one list that shows local contacts, taken from the thread table and filtered
 * in memory by the typed query, above a name-search section. stickyAdapter joins a contacts
 * header, contactsAdapter, a name-search header and a LoadMoreAdapter around userNameAdapter.
 * Query text arrives from the SearchBox through UserSearchBoxCallbacks. Once the loader has
 * delivered a cursor, each query change filters it again and updates the highlight pattern, and
 * tapping a row opens that user's profile.
 */
package vc.k908.drabetro.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Pattern;

import vc.k908.drabetro.R;
import vc.k908.drabetro.adapters.LoadMoreAdapter;
import vc.k908.drabetro.adapters.SearchCursorAdapter;
import vc.k908.drabetro.adapters.UserAdapter;
import vc.k908.drabetro.adapters.UserCursorAdapter;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.customs.ui.SearchBox;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.provider.thread.ThreadColumns;
import drabetro.support.FilterCursor;
import vc.k908.drabetro.ui.profile.ProfileActivity;

public class FragmentUserSearch extends BasePresenterFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private final int loaderId = 9889;
    private LoadMoreAdapter pendingAdapter;
    private UserCursorAdapter stickyAdapter;
    private SearchCursorAdapter contactsAdapter;
    private UserAdapter userNameAdapter;
    private FilterCursor filterCursor;
    private Pattern highlightPattern;
    private ListView listView;
    private TextView contactsHeader;
    /** ignores item clicks while the filter is being applied */
    private boolean suppressClicks;
    private String query = "";

    private SearchBox searchBox;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stickyAdapter = new UserCursorAdapter();
        contactsAdapter = new SearchCursorAdapter(getActivity());
        userNameAdapter = new UserAdapter(getActivity());
        pendingAdapter = new LoadMoreAdapter(getActivity(), userNameAdapter, R.layout.pending_item);
        pendingAdapter.reset();
        // Section headers are plain TextViews inflated from sticky_list_header. The contacts
        // header is kept in a field so its visibility can be changed later.
        contactsHeader = (TextView) View.inflate(getActivity(), R.layout.sticky_list_header, null);
        contactsHeader.setText("Мои контакты");
        // Each header is added before its adapter, giving the order: contacts header, contacts,
        // name-search header, name results.
        stickyAdapter.addHeader(contactsHeader, false);
        stickyAdapter.addAdapter(contactsAdapter);
        final TextView userNameHeader = (TextView) View.inflate(getActivity(), R.layout.sticky_list_header, null);
        userNameHeader.setText("Поиск по имени");
        stickyAdapter.addHeader(userNameHeader, false);
        stickyAdapter.addAdapter(pendingAdapter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View searchView = inflater.inflate(R.layout.fragment_user_search, container, false);
        listView = (ListView) searchView.findViewById(android.R.id.list);
        listView.setAdapter(stickyAdapter);
        listView.setOnItemClickListener(UserSearchItemClickListener.create(this));
        searchBox = (SearchBox)searchView.findViewById(R.id.search_box);
        searchBox.setSearchHint(getString(R.string.hint_users_search));
        searchBox.setSearchMode(true, false);
        searchBox.setCallbacks(new UserSearchBoxCallbacks(this));
        return searchView;
    }

    final void onUserClick(final AdapterView parent, final View view,
                                  final int position, final long id) {
        if (suppressClicks) return;
        // stickyAdapter resolves the position across all sections. A user whose id is 0 is skipped
        // instead of opening a profile.
        final ApiUser user = stickyAdapter.getUser(position);
        if (user.userId != 0) ProfileActivity.start(getActivity(), user.userId);
    }

    final void onQueryChanged(String text) {
        query = text;
        // Before the first cursor arrives the query is only stored. onLoadFinished applies it
        // then, so text typed early is not lost.
        if (filterCursor != null) {
            applyQuery();
            // The contacts adapter is refreshed after filtering so the list shows the narrowed
            // rows.
            contactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(loaderId, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loaderId is served, and results are ordered by user_name descending.
        return id == loaderId
                ? new CursorLoader(getActivity(), ThreadColumns.CONTENT_URI,
                ThreadColumns.PROJECTION,
                TextUtils.isEmpty(query) ? null : "user_name LIKE ? AND ",
                TextUtils.isEmpty(query) ? null : new String[]{"%" + query + "%"},
                "user_name DESC") : null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == loaderId) {
            // Each new cursor gets a fresh FilterCursor, and the stored query is applied to it at
            // once, so the filter survives reloads.
            filterCursor = new FilterCursor(data);
            contactsAdapter.changeCursor(filterCursor);
            applyQuery();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (loader.getId() == loaderId) {
            contactsAdapter.changeCursor(null);
        }
    }


    private void applyQuery () {
        suppressClicks = true;
        // Pattern.quote makes the query literal, and the group wraps the whole match for
        // highlighting. For example, the query a.b matches A.B or a.b but never axb.
        highlightPattern = Pattern.compile("("+ Pattern.quote(query)+")",
                Pattern.CASE_INSENSITIVE);
        userNameAdapter.setPattern(highlightPattern);
        filterCursor.filter(query, "user_name");
        // The contacts header is hidden when no cached contact matches the query.
        stickyAdapter.setHeaderVisible(contactsHeader, filterCursor.getCount() != 0);
        contactsAdapter.setFilter(query, highlightPattern);

        suppressClicks = false;
    }

}
