package drabetro.support;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.ah;
import rx.g_2;
import rx.j.f_2;
import vc.k908.drabetro.NetworkType;

public class ConnectivityObserver {

    private final g_2<NetworkType> connectivity;

    @Inject public ConnectivityObserver(Application app) {
        // The pipeline is built once per observer. Each subscription registers its own receiver
        // through registerConnectivity.
        connectivity = g_2.a(subscriber -> registerConnectivity(app, subscriber))
                .e(400L, TimeUnit.MILLISECONDS)
                .g();
    }

    /**
     * Each subscription gets its own receiver. The cleanup captures that same instance, so
     * unregistering removes exactly the receiver that was registered.
     */
    final void registerConnectivity(Application app, ah<? super NetworkType> subscriber) {
        final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this, subscriber);
        // the receiver is unregistered once the subscriber unsubscribes
        subscriber.a(f_2.a(() -> unregisterReceiver(app, connectivityReceiver)));
        app.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static void unregisterReceiver(Application app, BroadcastReceiver connectivityReceiver) {
        app.unregisterReceiver(connectivityReceiver);
    }

    public g_2<NetworkType> getConnectivity() {
        return connectivity.c();
    }
}
