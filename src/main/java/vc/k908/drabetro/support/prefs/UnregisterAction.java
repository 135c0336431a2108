/*
 * Teardown action that removes one change listener from one SharedPreferences instance.
 * PreferenceSubscribe wraps it in a Subscription, so the listener is unregistered when its
 * subscriber unsubscribes, which stops further emissions to that subscriber.
 */
package vc.k908.drabetro.support.prefs;

import android.content.SharedPreferences;

import rx.functions.Action0;

final class UnregisterAction implements Action0 {

  private final SharedPreferences prefs;
  private final SharedPreferences.OnSharedPreferenceChangeListener listener;

  private UnregisterAction(SharedPreferences prefs, SharedPreferences.OnSharedPreferenceChangeListener listener) {
    this.prefs = prefs;
    this.listener = listener;
  }

  public static Action0 create(SharedPreferences prefs, SharedPreferences.OnSharedPreferenceChangeListener listener) {
    return new UnregisterAction(prefs, listener);
  }

  @Override public void call() {
    PreferenceSubscribe.unregisterListener(this.prefs, this.listener);
  }

}
