/*
 * Decides whether an item's renew time has passed, and shows a toast saying how long remains. The
 * wait is given in days, else in hours, else as a fixed literal.
 */
package vc.k908.drabetro.ui.item;

import android.content.Context;

import drabetro.support.ToastHelper;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiItem;

public class ItemRenewHelper{
    public boolean isExpired(ApiItem item) {
        // nextRenewDate is in seconds, so the current time is divided by 1000 to compare. A date
        // equal to now counts as expired.
        return item.nextRenewDate <= System.currentTimeMillis() / 1000;
    }

    public void showRenewTime(Context context, ApiItem item){
        long now = System.currentTimeMillis();
        long msUsed = item.nextRenewDate * 1000L - now;
        // Example: 2 days 5 hours ahead gives daysUsed 2, a 5-hour remainder and hoursUsed 5. Days
        // win whenever they are non-zero, so the hours are not shown.
        int daysUsed = (int) (msUsed / (24 * 3600 * 1000));
        msUsed %= (24 * 3600 * 1000);
        int hoursUsed = (int) (msUsed / (3600 * 1000));

        String message;
        if (daysUsed != 0)
            message = context.getResources().getQuantityString(R.plurals.renew_used_days, daysUsed, daysUsed);
        else if (hoursUsed != 0)
            message = context.getResources().getQuantityString(R.plurals.renew_used_hours, hoursUsed, hoursUsed);
        else
            message = "Вы сможенте обновить товар в течении часа";

        ToastHelper.showToast(message);
    }
}
