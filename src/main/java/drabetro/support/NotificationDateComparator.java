/*
 * A shared raw Comparator that delegates to ChatNotifier.compareDates, so showNotifications can
 * sort ContactInfo items newest first. The single instance is built once in the static
 * initializer.
 */
package drabetro.support;

import java.util.Comparator;

import vc.k908.drabetro.models.ContactInfo;

final class NotificationDateComparator implements Comparator {
    private static final NotificationDateComparator INSTANCE;

    private NotificationDateComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return ChatNotifier.compareDates((ContactInfo) arg0, (ContactInfo) arg1);
    }

    static {
        INSTANCE = new NotificationDateComparator();
    }
}
