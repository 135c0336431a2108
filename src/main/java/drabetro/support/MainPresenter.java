/*
 * Runs the background RxJava chains that keep a token pipeline and price data up to date while
 * started. start wires four chains into one CompositeSubscription. The first merges injected token
 * changes, connectivity changes and manual emitToken calls, filters them, and switches to the
 * observable TokenLookupFunc builds. The second reloads prices every four hours, the third fetches
 * prices once, and the fourth passes positive time values to UserIdSubscriber. Small Func1 classes
 * such as PositiveFunc and RefreshFunc call back into the package-level helpers here. Calling
 * start again first drops every earlier chain.
 */
package drabetro.support;

import android.app.Application;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import vc.k908.drabetro.NetworkType;
import vc.k908.drabetro.data.repository.StickerSyncService;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.network.RetryAfterDelay;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.prefs.TokenStore;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.DeviceUtils;

public class MainPresenter {

    /**
     * Owns every chain subscription that start creates; clearing it unsubscribes all of them at
     * once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Application application;
    private StickerSyncService repository;
    private ConnectivityObserver monitor;
    private Observable<String> tokenObservable;
    private TokenStore tokenStore;
    private Observable<Long> timeObservable;
    LongPref timestampPref;
    IntPref versionPref;

    /**
     * Hot subject fed by emitToken; it does not replay, so tokens emitted while no chain is
     * subscribed, such as before start, are lost.
     */
    private rx.subjects.PublishSubject<String> tokenSubject = rx.subjects.PublishSubject.create();

    @Inject
    public MainPresenter(Application application,
                         StickerSyncService repository,
                         ConnectivityObserver monitor,
                         Observable<String> tokenObservable,
                         TokenStore tokenStore,
                         Observable<Long> timeObservable,
                         LongPref timestampPref,
                         IntPref versionPref) {
        this.application = application;
        this.repository = repository;
        this.monitor = monitor;
        this.tokenObservable = tokenObservable;
        this.tokenStore = tokenStore;
        this.timeObservable = timeObservable;
        this.timestampPref = timestampPref;
        this.versionPref = versionPref;
    }

    public void start() {
        // clear unsubscribes the chains from a previous start but leaves the composite usable, so
        // repeated start calls do not stack duplicate subscriptions.
        subscriptions.clear();

        observeToken();
        scheduleRefresh();
        observeUser();

        // Only values above zero reach UserIdSubscriber; PositiveFunc drops zero and negative
        // times.
        subscriptions.add(timeObservable
                .filter(PositiveFunc.getInstance())
                .subscribe(createTimestampCallback()));
    }

    /**
     * Auto-unboxing means a null value throws NullPointerException instead of returning false.
     */
    static Boolean isPositive(Long value) {
        return value > 0;
    }

    private void observeUser() {
        subscriptions.add(repository.fetchPrices()
                .subscribe(new SilentSubscriber(this))
        );
    }

    private void observeToken() {
        // Connectivity events are filtered and mapped here so they enter the same stream as the
        // two token sources.
        Observable connectivityObservable = monitor.getConnectivity()
                .filter(UserIdExtractFunc.getInstance())
                .map(ItemProcessFunc.create(this));

        // merge interleaves all three sources as they emit. switchMap unsubscribes the inner
        // observable of an older item as soon as a newer one passes the filters, so only the
        // latest request runs to completion.
        subscriptions.add(Observable.merge(tokenObservable, connectivityObservable, tokenSubject)
                .filter(HashStringFunc.getInstance())
                .filter(NameLookupFunc.create(this))
                .filter(TitleLookupFunc.getInstance())
                .switchMap(TokenLookupFunc.create(this))
                .subscribe(createVoidCallback()));
    }

    /**
     * Returns whatever tokenStore holds at the moment of the call.
     */
    final String getToken(NetworkType networkType) {
        return tokenStore.getToken();
    }

    static Boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    final Boolean isActive(String action) {
        return DeviceUtils.checkPlayServices(application);
    }

    static Boolean isFlagSet(String flag) {
        return AndroidUtils.isOnline();
    }

    /**
     * Wraps one token in a fresh chain: EmailLookupFunc may drop it, and PhoneLookupFunc expands
     * it into a further observable. On error, retryWhen resubscribes from the start under the
     * policy RetryAfterDelay builds from five seconds.
     */
    Observable loadWithTimeout(String token) {
        return Observable
                .just(token)
                .filter(EmailLookupFunc.create(this))
                .flatMap(PhoneLookupFunc.create(this))
                .retryWhen(new RetryAfterDelay(5, TimeUnit.SECONDS));
    }

    /**
     * True when the stored timestamp is 30 days old or more, or when the stored version differs
     * from the constant. For example, with the clock at 3,000,000,000 ms the cutoff is
     * 3,000,000,000 − 2,592,000,000 = 408,000,000, so a stored 408,000,000 already counts as
     * stale.
     */
    final Boolean isStale(String value) {
        return timestampPref.getValue() <= System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30) ||
                versionPref.getValue() != 21602;
    }

    final Observable fetchFrom(String token) {
        return repository.registerGcm(token);
    }

    private void scheduleRefresh() {
        // interval fires at once and then every four hours; flatMap lets a slow load overlap the
        // next tick instead of cancelling it.
        subscriptions.add(Observable.interval(0L, 4L, TimeUnit.HOURS)
                .flatMap(RefreshFunc.create(this))
                .subscribe(new ErrorSubscriber<>()));
    }

    final Observable fetchCurrent(Long tick) {
        // A failed load is resubscribed under RetryAfterDelay, so one tick can reissue loadPrices.
        return repository.loadPrices()
                .retryWhen(new RetryAfterDelay(5, TimeUnit.SECONDS));
    }

    private ErrorSubscriber<Long> createTimestampCallback() {
        return new UserIdSubscriber(this);
    }

    private ErrorSubscriber<Void> createVoidCallback() {
        return new SyncSubscriber(this);
    }

    /**
     * Pushes the currently stored token into the merged token chain so that it runs again without
     * a connectivity change; this does nothing unless start has subscribed.
     */
    public void emitToken() {
        tokenSubject.onNext(tokenStore.getToken());
    }

}
