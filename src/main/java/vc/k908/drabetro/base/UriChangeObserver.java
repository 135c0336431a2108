/*
 * ContentObserver for the pre-Jelly Bean path, whose one-argument onChange carries no Uri. It
 * emits the Uri it was registered with, so with descendant notification a change to a child Uri
 * arrives as the parent Uri.
 */
package vc.k908.drabetro.base;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import rx.Subscriber;

class UriChangeObserver extends ContentObserver {

    final ContentObservable observable;
    final Subscriber subscriber;
    final Uri uri;

    UriChangeObserver(ContentObservable observable, Handler handler, Subscriber subscriber, Uri uri) {
        super(handler);
        this.observable = observable;
        this.subscriber = subscriber;
        this.uri = uri;
    }

    @Override
    public void onChange(boolean selfChange) {
        subscriber.onNext(uri);
    }
}
