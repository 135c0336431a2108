/*
 * Timber tree that forwards only error-level log calls carrying a Throwable to Crashlytics; every
 * other message is dropped.
 */
package vc.k908.drabetro.data;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class DataStoreImpl extends Timber.Tree {

    @Override
    protected void log(int level, String TAG, String s, Throwable error) {
        if (level == Log.ERROR && error != null) {
            Crashlytics.logException(error);
        }
    }
}
