/*
 * OnSubscribe used by ContentObservable.observe before Jelly Bean. Each subscription calls
 * registerObserver for the stored Uri, which registers a UriChangeObserver with descendant
 * notification.
 */
package vc.k908.drabetro.base;

import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

final class RegisterAction implements Observable.OnSubscribe {

    private final ContentObservable observable;
    private final Uri uri;

    private RegisterAction(ContentObservable observable, Uri uri) {
        this.observable = observable;
        this.uri = uri;
    }

    public static Observable.OnSubscribe create(ContentObservable observable, Uri uri) {
        return new RegisterAction(observable, uri);
    }

    @Override
    public void call(Object o) {
        // The raw parameter is the subscribing Subscriber.
        observable.registerObserver(uri, (Subscriber) o);
    }
}
