/*
 * Turns each connectivity broadcast into one NetworkType value and pushes it to the wrapped RxJava
 * subscriber, so system broadcasts become a stream of network states. The type is read from the
 * currently active network when the broadcast arrives, not from the intent's extras.
 */
package drabetro.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Subscriber;
import vc.k908.drabetro.NetworkType;

class ConnectivityReceiver extends BroadcastReceiver {

    final ConnectivityObserver monitor;
    final Subscriber subscriber;

    ConnectivityReceiver(ConnectivityObserver monitor, Subscriber subscriber) {
        this.monitor = monitor;
        this.subscriber = subscriber;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkType networkType;

        // A null active network yields NO_CONNECTION, while a network that is still connecting
        // already counts as connected.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        if (isConnected) {
            // WiMAX and Ethernet are grouped with Wi-Fi as WI_FI; any other connected type, for
            // example Bluetooth or a mobile variant such as TYPE_MOBILE_DUN, becomes UNKNOWN.
            switch (activeNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_WIFI:
                    networkType = NetworkType.WI_FI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    networkType = NetworkType.MOBILE;
                    break;
                default:
                    networkType = NetworkType.UNKNOWN;
                    break;
            }
        } else {
            networkType = NetworkType.NO_CONNECTION;
        }

        subscriber.onNext(networkType);
    }
}
