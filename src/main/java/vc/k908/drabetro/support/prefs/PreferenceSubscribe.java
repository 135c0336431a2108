/*
 * Source for the shared preference-change stream in RxPreferences. Each subscription registers its
 * own change listener, which emits changed keys to that subscriber, and removes it when the
 * subscriber unsubscribes. ListenerAdapter carries the callbacks in and UnregisterAction carries
 * the teardown; both call back into the static helpers here.
 */
package vc.k908.drabetro.support.prefs;

import android.content.SharedPreferences;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

class PreferenceSubscribe implements Observable.OnSubscribe {

    final RxPreferences store;
    final SharedPreferences prefs;

    PreferenceSubscribe(RxPreferences store, SharedPreferences prefs) {
        this.store = store;
        this.prefs = prefs;
    }

    @Override public void call(Object o1) {
        listen((Subscriber) o1);
    }

    static void notifySubscriber(Subscriber subscriber, SharedPreferences prefs, String key) {
        // Only the key is emitted; downstream stages look up the value themselves.
        subscriber.onNext(key);
    }

    public void listen(Subscriber<? super String> subscriber) {
        SharedPreferences.OnSharedPreferenceChangeListener listener = ListenerAdapter.create(subscriber);
        // Unsubscribing the subscriber runs UnregisterAction, which removes this listener from
        // prefs.
        subscriber.add(Subscriptions.create(UnregisterAction.create(prefs, listener)));
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    static void unregisterListener(SharedPreferences prefs,
                                   SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
