/*
 * Turns ContentResolver change notifications for a Uri into an rx Observable. Each subscription
 * registers its own observer through the shared resolver and Handler. It also attaches an
 * UnregisterAction, so unsubscribing removes that observer. On Jelly Bean and later a
 * ChangeObserver forwards the changed Uri. Earlier versions lack the Uri-carrying onChange, so
 * they use a UriChangeObserver that re-emits the registered Uri.
 */
package vc.k908.drabetro.base;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import timber.log.Timber;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class ContentObservable {

    private ContentResolver resolver;
    private Handler handler;
    private int sdkVersion;

    public ContentObservable(ContentResolver resolver, Handler handler) {
        this.resolver = resolver;
        this.handler = handler;
        // Read once at construction, so the choice of path is fixed for this instance.
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public Observable<Uri> observe(Uri uri) {
        return sdkVersion >= Build.VERSION_CODES.JELLY_BEAN
                ? Observable.create(SubscribeAction.create(this, uri)) : Observable.create(RegisterAction.create(this, uri));
    }

    final void subscribe(Uri uri, Subscriber emitter) {
        ChangeObserver observer = new ChangeObserver(this, handler, emitter);
        emitter.add(Subscriptions.create(UnregisterAction.create(this, uri, observer)));

        Timber.d("Subscriber %s subscribed", uri.toString());
        // With notifyForDescendants false, only changes reported for this exact Uri arrive.
        resolver.registerContentObserver(uri, false, observer);
    }

    void unregisterObserver(final Uri uri, final ContentObserver observer) {
        Timber.d("Subscriber %s unsubscribed", uri.toString());
        resolver.unregisterContentObserver(observer);
    }

    void registerObserver(Uri uri, final Subscriber emitter) {
        UriChangeObserver observer = new UriChangeObserver(this, handler, emitter, uri);
        emitter.add(Subscriptions.create(UnregisterAction.create(this, uri, observer)));
        // With notifyForDescendants true, descendant Uris also notify, and each change is reported
        // as the registered Uri.
        resolver.registerContentObserver(uri, true, observer);
    }
}
