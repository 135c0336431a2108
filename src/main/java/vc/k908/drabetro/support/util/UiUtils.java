/*
 * Small view helpers. getTypeface creates the medium sans-serif typeface on its first call and
 * returns the same cached instance after that.
 */
package vc.k908.drabetro.support.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class UiUtils {
    /**
     * Shared by all callers; it stays null until the first getTypeface call.
     */
    private static Typeface typeface;

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /** The medium sans-serif face used for titles. */
    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return typeface;
    }
}
