package vc.k908.drabetro.provider.broadcastmessage;

/**
 * The broadcast_message table under the name some callers import; the members are in
 * {@link vc.k908.drabetro.provider.broadcast.BroadcastContract}.
 */
public class BroadcastContract extends vc.k908.drabetro.provider.broadcast.BroadcastContract {}
