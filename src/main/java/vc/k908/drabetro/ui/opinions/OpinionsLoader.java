/*
 * Fetches a user's opinions in pages of 20 and reports results to the OpinionsFragment that
 * created it. load requests from an offset on an IO thread and delivers on the main thread. Offset
 * 0 counts as the first page, with full-screen progress and errors, while later offsets report
 * errors in the list footer.
 */
package vc.k908.drabetro.ui.opinions;

import com.trello.rxlifecycle.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.DrabetroApiService;

public class OpinionsLoader {

    private OpinionsFragment fragment;
    private DrabetroApiService api;

    private long userId;

    public OpinionsLoader(OpinionsFragment opinionsFragment, long userId) {
        this.fragment = opinionsFragment;
        this.api = DrabetroApiService.getInstance();

        this.userId = userId;
    }

    public void load(final int offset) {
        if (offset == 0) {
            fragment.showProgress(true);
        }

        // Pages are requested 20 at a time; onOpinionsLoaded compares the returned size with the
        // same 20.
        api.api.getOpinions(userId, 20, offset)
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOpinionsLoaded(offset, response), throwable -> onLoadError(offset, throwable));
    }

    void onOpinionsLoaded(int offset, OpinionsResponse response) {

        // Only the first page turned progress on, so only it turns progress off again.
        if (offset == 0) {
            fragment.showProgress(false);
        }

        // a full page of 20 means more opinions may follow
        fragment.setLoadMoreEnabled(response.opinions.size() == 20);
        fragment.showOpinions(response.opinions);
    }

    void onLoadError(int offset, Throwable throwable) {
        // Logged with an empty message; the throwable carries the detail.
        Timber.e(throwable, "");

        final String errorMessage = ErrorMessages.getErrorMessage(throwable);

        if (offset == 0) {
            fragment.showError(errorMessage);
        } else {
            fragment.showFooterError(errorMessage);
        }
    }
}
