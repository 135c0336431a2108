package vc.k908.drabetro.base;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * Unsubscribes the given subscriber when it runs.
 */
final class UnsubscribeAction implements Action0 {

    private final Subscriber subscriber;

    private UnsubscribeAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Wraps the subscriber so it can be unsubscribed from anywhere that accepts an Action0.
     */
    public static Action0 create(Subscriber subscriber) {
        return new UnsubscribeAction(subscriber);
    }

    @Override
    public void call() {
        // Running it again has no further effect, since an rx Subscriber ignores a repeated
        // unsubscribe.
        subscriber.unsubscribe();
    }
}
