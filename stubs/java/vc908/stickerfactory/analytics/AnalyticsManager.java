// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only, no-ops.
package vc908.stickerfactory.analytics;

public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void onUserMessageSent(boolean isSticker) {
    }
}
