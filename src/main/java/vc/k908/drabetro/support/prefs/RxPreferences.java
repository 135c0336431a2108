/*
 * Exposes SharedPreferences entries as RxJava observables. One stream of changed keys is shared by
 * all subscribers. Each observe method filters that stream to one key and prepends the key, so a
 * subscriber gets the current value at once. Under backpressure it keeps only the newest pending
 * key, then maps the key to the value read at that moment. The small Func classes in this package
 * call back into the package-level read methods.
 */
package vc.k908.drabetro.support.prefs;

import android.content.SharedPreferences;

import rx.Observable;
import rx.functions.Func1;
import vc.k908.drabetro.support.util.Preconditions;

/**
 * A simple prefs api
 */
public final class RxPreferences {

    private final SharedPreferences prefs;

    private final Observable<String> changes;

    public static RxPreferences create(SharedPreferences preferences) {
        return new RxPreferences(preferences);
    }

    private RxPreferences(SharedPreferences preferences) {
        this.prefs = Preconditions.requireNonNull(preferences, "sharedPreferences == null");
        // share keeps a single listener registered while any subscriber is active, unregisters it
        // when the last one leaves, and registers it again on the next subscription.
        this.changes = Observable.create(new PreferenceSubscribe(this, preferences)).share();
    }

    public Observable<String> observeString(String key, String defaultValue) {
        // startWith emits the key once at subscription, so the first value is the stored one or
        // the default; for example, an absent key with default "x" emits "x" before any change.
        return this.changes.filter(keyMatcher(key)).startWith(key).onBackpressureLatest().map(StringKeyFunc.create(this, defaultValue));
    }

    String readString(String defaultValue, String key) {
        return this.prefs.getString(key, defaultValue);
    }

    public Observable<Boolean> observeBoolean(String key, Boolean defaultValue) {
        return this.changes.filter(keyMatcher(key)).startWith(key).onBackpressureLatest().map(BooleanDefaultFunc.create(this, defaultValue));
    }

    Boolean readBoolean(Boolean defaultValue, String key) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public Observable<Integer> observeInt(String key, Integer defaultValue) {
        return this.changes.filter(keyMatcher(key)).startWith(key).onBackpressureLatest().map(IntDefaultFunc.create(this, defaultValue));
    }

    Integer readInt(Integer defaultValue, String key) {
        return this.prefs.getInt(key, defaultValue);
    }

    public Observable<Long> observeLong(String key, Integer defaultValue) {
        return this.changes.filter(keyMatcher(key)).startWith(key).onBackpressureLatest().map(LongDefaultFunc.create(this, defaultValue));
    }

    Long readLong(Integer defaultValue, String key) {
        // The Integer default is widened to long, so a default of 30 becomes 30L.
        return this.prefs.getLong(key, defaultValue.intValue());
    }

    private static Func1<String, Boolean> keyMatcher(String key) {
        return EqualsFunc.create(key);
    }
}
