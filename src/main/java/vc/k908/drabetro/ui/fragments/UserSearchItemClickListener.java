/*
 * Forwards each list item click to FragmentUserSearch.onUserClick with unchanged parent, view,
 * position and id, keeping the handling in the fragment; instances come only from create.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

final class UserSearchItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentUserSearch search;

    private UserSearchItemClickListener(FragmentUserSearch search) {
        this.search = search;
    }

    public static AdapterView.OnItemClickListener create(FragmentUserSearch search) {
        return new UserSearchItemClickListener(search);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        search.onUserClick(parent, view, position, id);
    }
}
