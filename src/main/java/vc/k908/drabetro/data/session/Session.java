package vc.k908.drabetro.data.session;

import vc.k908.drabetro.data.prefs.PrefsStore;

/**
 * The session state kept by {@link PrefsStore}, under the name some callers use.
 */
public final class Session {
    private Session() {
    }

    public static PrefsStore getInstance() {
        return PrefsStore.getInstance();
    }
}
