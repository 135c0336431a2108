/*
 * OnSubscribe used by ContentObservable.observe on Jelly Bean and later. Each subscription calls
 * subscribe for the stored Uri, which registers a ChangeObserver for that exact Uri.
 */
package vc.k908.drabetro.base;

import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

final class SubscribeAction implements Observable.OnSubscribe {

    private final ContentObservable observable;
    private final Uri uri;

    private SubscribeAction(ContentObservable observable, Uri uri) {
        this.observable = observable;
        this.uri = uri;
    }

    public static Observable.OnSubscribe create(ContentObservable observable, Uri uri) {
        return new SubscribeAction(observable, uri);
    }

    @Override
    public void call(Object o) {
        // The raw parameter is the subscribing Subscriber.
        observable.subscribe(uri, (Subscriber) o);
    }
}
