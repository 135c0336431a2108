/*
 * Exposes Android connectivity-change broadcasts as an RxJava stream of NetworkType. Each
 * subscription registers its own ConnectivityReceiver, built with this observer and that
 * subscriber, and the receiver is removed when the subscription ends. Bursts of changes are
 * debounced by 400 ms, and repeated equal values are dropped.
 */
package drabetro.support;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Observable;
import rx.subscriptions.Subscriptions;
import vc.k908.drabetro.NetworkType;

public class ConnectivityObserver {

    private final Observable<NetworkType> connectivity;

    @Inject public ConnectivityObserver(Application app) {
        // Observable.create is cold, so two subscribers get two separate receiver registrations
        // rather than sharing one.
        connectivity = Observable.<NetworkType>create(subscriber -> registerConnectivity(app, subscriber))
                .debounce(400L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    final void registerConnectivity(Application app, Subscriber<? super NetworkType> subscriber) {
        final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this, subscriber);
        // the receiver is unregistered once the subscriber unsubscribes
        subscriber.add(Subscriptions.create(() -> unregisterReceiver(app, connectivityReceiver)));
        app.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static void unregisterReceiver(Application app, BroadcastReceiver connectivityReceiver) {
        app.unregisterReceiver(connectivityReceiver);
    }

    public Observable<NetworkType> getConnectivity() {
        // asObservable hides the underlying chain's type from callers.
        return connectivity.asObservable();
    }
}
