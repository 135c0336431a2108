package vc.k908.drabetro.provider.broadcastmessage;

/**
 * The broadcast_message table under the name some callers import; the members are in
 * {@link vc.k908.drabetro.provider.broadcast.BroadcastMessageCursor}.
 */
public class BroadcastMessageCursor extends vc.k908.drabetro.provider.broadcast.BroadcastMessageCursor {
    public BroadcastMessageCursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
