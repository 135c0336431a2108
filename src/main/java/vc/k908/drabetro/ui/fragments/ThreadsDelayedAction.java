/*
 * Rx Action0 that captures a thread id at creation and deletes that thread through
 * FragmentThreads.deleteThread whenever it is run.
 */
package vc.k908.drabetro.ui.fragments;

import rx.functions.Action0;

final class ThreadsDelayedAction implements Action0 {
    private final FragmentThreads fragment;
    /**
     * Final, so the thread to delete cannot change between creating the action and running it.
     */
    private final long threadId;

    private ThreadsDelayedAction(FragmentThreads fragmentThreads, long threadId) {
        this.fragment = fragmentThreads;
        this.threadId = threadId;
    }

    public static Action0 create(FragmentThreads fragmentThreads, long threadId) {
        return new ThreadsDelayedAction(fragmentThreads, threadId);
    }

    @Override // rx.functions.Action0
    public void call() {
        this.fragment.deleteThread(this.threadId);
    }
}
