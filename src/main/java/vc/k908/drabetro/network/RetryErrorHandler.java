/*
 * flatMap function that RetryAfterDelay applies to its error stream. It passes each throwable to
 * timerAfterError to get the delay observable.
 */
package vc.k908.drabetro.network;

import rx.functions.Func1;

final class RetryErrorHandler implements Func1 {
    private final RetryAfterDelay retryHandler;

    private RetryErrorHandler(RetryAfterDelay retryHandler) {
        this.retryHandler = retryHandler;
    }

    public static Func1 create(RetryAfterDelay retryHandler) {
        return new RetryErrorHandler(retryHandler);
    }

    public Object call(Object throwable) {
        return retryHandler.timerAfterError((Throwable) throwable);
    }
}
