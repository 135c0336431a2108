// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only.
// Holds the last keyboard height that KeyboardHandleRelativeLayout measured (250dp until then).
package vc908.stickerfactory.utils;

import android.content.res.Resources;

public final class KeyboardUtils {
    private static int keyboardHeight = (int) (250 * Resources.getSystem().getDisplayMetrics().density);

    private KeyboardUtils() {
    }

    public static int getKeyboardHeight() {
        return keyboardHeight;
    }

    public static void setKeyboardHeight(int height) {
        keyboardHeight = height;
    }
}
