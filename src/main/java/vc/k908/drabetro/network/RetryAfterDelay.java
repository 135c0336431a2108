/*
 * Handler for retryWhen. Every error is logged and turned into a timer, and each timer emission
 * resubscribes the source. With (5, SECONDS), a failing call is retried every five seconds, and no
 * retry limit is set here.
 */
package vc.k908.drabetro.network;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryAfterDelay implements Func1 {

    private int delay;
    private TimeUnit delayUnit;

    @Override
    public Object call(Object errors) {
        return retryAfterDelay((Observable) errors);
    }

    public RetryAfterDelay(int delay, TimeUnit delayUnit) {
        this.delay = delay;
        this.delayUnit = delayUnit;
    }

    public Observable<?> retryAfterDelay(Observable<? extends Throwable> errors) {
        return errors.flatMap(RetryErrorHandler.create(this));
    }

    Observable timerAfterError(Throwable e) {
        timber.log.Timber.e(e, "Error with retry");
        return Observable.timer(delay, delayUnit);
    }
}
