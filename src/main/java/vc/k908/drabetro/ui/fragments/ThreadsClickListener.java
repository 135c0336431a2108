/*
 * Routes each view click to FragmentThreads.onNavigateUp with the clicked view; there is no
 * debouncing, so every tap calls through.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class ThreadsClickListener implements View.OnClickListener {
    private final FragmentThreads fragment;

    private ThreadsClickListener(FragmentThreads fragmentThreads) {
        this.fragment = fragmentThreads;
    }

    /**
     * Each call builds a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(FragmentThreads fragmentThreads) {
        return new ThreadsClickListener(fragmentThreads);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onNavigateUp(view);
    }
}
