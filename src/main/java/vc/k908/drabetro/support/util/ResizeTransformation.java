package vc.k908.drabetro.support.util;

import android.content.Context;

/**
 * {@link BitmapTransforms.ResizeTransformation} under the name some callers import.
 */
public class ResizeTransformation extends BitmapTransforms.ResizeTransformation {
    public ResizeTransformation(Context context, int maxSize) {
        super(context, maxSize);
    }
}
