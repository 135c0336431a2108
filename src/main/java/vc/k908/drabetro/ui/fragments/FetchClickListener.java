/*
 * Click listener that makes a BaseFetchFragment reload, whatever view was clicked; it holds no
 * state beyond the fragment reference.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class FetchClickListener implements View.OnClickListener {
    private final BaseFetchFragment fragment;

    private FetchClickListener(BaseFetchFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseFetchFragment fragment) {
        return new FetchClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
