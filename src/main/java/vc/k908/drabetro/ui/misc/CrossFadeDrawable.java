package vc.k908.drabetro.ui.misc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Fades from the drawable shown so far (transparent when there was none) to the new one.
 */
public class CrossFadeDrawable extends TransitionDrawable {

    private static final int DURATION = 300;

    public CrossFadeDrawable(Drawable from, Drawable to) {
        super(new Drawable[]{from != null ? from : new ColorDrawable(Color.TRANSPARENT), to});
        setCrossFadeEnabled(true);
    }

    public void startTransition() {
        startTransition(DURATION);
    }
}
