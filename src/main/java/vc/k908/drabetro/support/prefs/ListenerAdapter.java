/*
 * Bridges SharedPreferences change callbacks into RxJava. Each changed key goes through
 * PreferenceSubscribe.notifySubscriber, which emits it with onNext on the subscriber given at
 * creation, so one adapter serves exactly one subscriber.
 */
package vc.k908.drabetro.support.prefs;

import android.content.SharedPreferences;

import rx.Subscriber;

final class ListenerAdapter implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final Subscriber subscriber;

    private ListenerAdapter(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static SharedPreferences.OnSharedPreferenceChangeListener create(Subscriber subscriber) {
        return new ListenerAdapter(subscriber);
    }

    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        PreferenceSubscribe.notifySubscriber(this.subscriber, sharedPreferences, key);
    }

}
