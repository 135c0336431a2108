// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only.
// A push belongs to the SDK when its data carries the key "stickers".
package vc908.stickerfactory;

import android.content.Context;
import android.os.Bundle;

public final class EventsManager {
    private EventsManager() {
    }

    public static boolean isStickersData(Bundle data) {
        return data != null && data.containsKey("stickers");
    }

    public static void processPush(Context context, Bundle data) {
    }
}
