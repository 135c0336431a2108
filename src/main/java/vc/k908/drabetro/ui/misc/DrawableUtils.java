package vc.k908.drabetro.ui.misc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable fromBitmap(Bitmap bitmap) {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /**
     * A decoded bitmap becomes a plain BitmapDrawable, so it can be a layer of a transition; an
     * animated image is started and returned as it is.
     */
    public static Drawable fromGlideDrawable(GlideDrawable drawable) {
        if (drawable instanceof GlideBitmapDrawable) {
            return fromBitmap(((GlideBitmapDrawable) drawable).getBitmap());
        }
        if (drawable.isAnimated()) {
            drawable.start();
        }
        return drawable;
    }
}
