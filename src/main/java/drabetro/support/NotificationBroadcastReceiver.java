/*
 * Calls ChatNotifier's clearAll when it receives an intent whose action is NOTIFICATION_CANCELLED,
 * compared ignoring case; any other action is ignored.
 */
package drabetro.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("NOTIFICATION_CANCELLED"))
            ChatNotifier.getInstance().clearAll();
    }
}
