/*
 * Adapts a ContentObserver to an rx Subscriber. Each change notification, delivered through the
 * given Handler, is passed on to the subscriber as the changed Uri.
 */
package vc.k908.drabetro.base;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import timber.log.Timber;
import rx.Subscriber;

class ChangeObserver extends ContentObserver {

    final ContentObservable observable;
    final Subscriber subscriber;

    ChangeObserver(ContentObservable observable, Handler handler, Subscriber subscriber) {
        super(handler);
        this.observable = observable;
        this.subscriber = subscriber;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Timber.d("uri changed %s", this);
        // Only onNext is sent here, so the stream ends by unsubscription rather than by
        // completion.
        subscriber.onNext(uri);
    }
}
