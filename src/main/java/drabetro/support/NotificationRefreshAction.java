/*
 * Action subscribed to the ChatNotifier changes subject; it unboxes each emitted Boolean and
 * passes it to refreshNotifications as firstShow.
 */
package drabetro.support;

final class NotificationRefreshAction implements rx.functions.Action1 {
    private final ChatNotifier owner;

    private NotificationRefreshAction(ChatNotifier owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ChatNotifier owner) {
        return new NotificationRefreshAction(owner);
    }

    @Override
    public void call(Object arg0) {
        owner.refreshNotifications(((Boolean) arg0).booleanValue());
    }
}
