/*
 * Click listener that forwards any click to BaseToolbarFragment.onToolbarClicked, whichever view
 * fired it; create is the only way to build one.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {
    private final BaseToolbarFragment fragment;

    private ToolbarClickListener(BaseToolbarFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseToolbarFragment fragment) {
        return new ToolbarClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onToolbarClicked();
    }
}
