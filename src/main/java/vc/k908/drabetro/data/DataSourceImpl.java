/*
 * Starts background reloads of whichever reference lists AppPrefs marks as stale, and reports
 * ready once none are stale.
 */
package vc.k908.drabetro.data;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.support.prefs.AppPrefs;

/**
 * Reloads the reference data (filters, regions, mobile categories) whose fetch mark in AppPrefs
 * has gone stale.
 */
public class DataSourceImpl implements DataSource {
    private final Application application;

    public DataSourceImpl(Application application) {
        this.application = application;
    }

    @Override
    public void refresh() {
        // Returns at once without a token or when nothing is stale, so no subscription is made.
        if (!PrefsStore.getInstance().hasToken()) return;
        DrabetroApiService api = DrabetroApiService.getInstance();
        List<Observable<Void>> loads = new ArrayList<>(3);
        if (AppPrefs.isFiltersStale()) loads.add(api.loadFilters());
        if (AppPrefs.isRegionsStale()) loads.add(api.loadCountries());
        if (AppPrefs.isMobileCategoriesStale()) loads.add(api.refreshCategories());
        if (loads.isEmpty()) return;
        // merge subscribes to all loads at once on the io scheduler and ignores their results. The
        // first error is logged, ends the merge and unsubscribes loads still running. The
        // subscription is not kept, so nothing here cancels it.
        Observable.merge(loads)
                .subscribeOn(Schedulers.io())
                .subscribe(ignored -> { }, error -> Timber.e(error, "refresh"));
    }

    @Override
    public boolean isReady() {
        return !AppPrefs.isFiltersStale() && !AppPrefs.isRegionsStale() && !AppPrefs.isMobileCategoriesStale();
    }
}
