/*
 * Action run when a ContentObservable subscription is unsubscribed. It removes the stored observer
 * from the content resolver through unregisterObserver, where the Uri is used only for the log
 * line. One instance is created for each registered observer.
 */
package vc.k908.drabetro.base;

import android.database.ContentObserver;
import android.net.Uri;

import rx.functions.Action0;

final class UnregisterAction implements Action0 {

    private final ContentObservable observable;
    private final Uri uri;
    private final ContentObserver observer;

    private UnregisterAction(ContentObservable observable, Uri uri, ContentObserver observer) {
        this.observable = observable;
        this.uri = uri;
        this.observer = observer;
    }

    public static Action0 create(ContentObservable observable, Uri uri, ContentObserver observer) {
        return new UnregisterAction(observable, uri, observer);
    }

    @Override
    public void call() {
        observable.unregisterObserver(uri, observer);
    }
}
