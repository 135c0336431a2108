/*
 * Handles an asynchronous count result for FragmentThreads. In mode 0, a count of zero shows the
 * no-active-chats message; any other count hides progress and starts loader 2001, with the
 * fragment as its callbacks. Errors go to the fragment's error view in mode 0 and to the pending
 * adapter otherwise.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.R;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class ActiveChatsCallback extends ActionSubscriber<Integer> {
    final FragmentThreads threads;
    // 0 is the active chats list
    final int mode;

    ActiveChatsCallback(FragmentThreads threads, String page, int mode) {
        super(page);
        this.threads = threads;
        this.mode = mode;
    }

    @Override
    public void onNext(Integer integer) {
        onCountLoaded(integer);
    }

    public void onCountLoaded(Integer value) {
        super.onNext(value);
        // The base class sees every value first. Outside mode 0, a loaded count causes nothing
        // beyond that.
        if (value == 0 && mode == 0) threads.showEmptyMessage(threads.getString(R.string.lack_of_active_chats));
        else if (mode == 0) {
            threads.showProgress(false);
            threads.getLoaderManager().initLoader(2001, null, threads);
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        if (mode == 0) threads.showErrorMessage(ErrorMessages.getErrorMessage(error));
        else threads.pendingAdapter.showError(ErrorMessages.getErrorMessage(error));
    }
}
