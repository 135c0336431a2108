/*
 * Handles incoming push messages. Pushes that EventsManager.isStickersData recognizes go to
 * EventsManager.processPush; any other push only resumes TaskScheduler's sync.
 */
package vc.k908.drabetro.network;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import drabetro.support.TaskScheduler;

import vc908.stickerfactory.EventsManager;

public class DrabetroGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        // Logs each payload at error level.
        timber.log.Timber.e("PUSH %s", data);
        if (EventsManager.isStickersData(data)) {
            EventsManager.processPush(getApplicationContext(), data);
        } else {
            TaskScheduler.getInstance().resumeSync();
        }
    }
}
