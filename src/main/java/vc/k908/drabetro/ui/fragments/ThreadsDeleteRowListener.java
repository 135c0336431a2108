/*
 * Adapts the ThreadCursorAdapter delete callback to FragmentThreads.onThreadViewClick. The
 * fragment receives the row's view rather than an id, so it must find the thread from that view.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import vc.k908.drabetro.adapters.ThreadCursorAdapter;

final class ThreadsDeleteRowListener implements ThreadCursorAdapter.DeleteListener {
    private final FragmentThreads fragment;

    private ThreadsDeleteRowListener(FragmentThreads fragmentThreads) {
        this.fragment = fragmentThreads;
    }

    /**
     * Each call builds a new listener bound to the given fragment.
     */
    public static ThreadCursorAdapter.DeleteListener create(FragmentThreads fragmentThreads) {
        return new ThreadsDeleteRowListener(fragmentThreads);
    }

    @Override // vc.k908.drabetro.adapters.ThreadCursorAdapter.DeleteListener
    public void deleteRow(View view) {
        this.fragment.onThreadViewClick(view);
    }
}
