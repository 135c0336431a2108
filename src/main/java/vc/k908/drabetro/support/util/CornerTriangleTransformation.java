package vc.k908.drabetro.support.util;

/**
 * {@link BitmapTransforms.CornerTriangleTransformation} under the name some callers import.
 */
public class CornerTriangleTransformation extends BitmapTransforms.CornerTriangleTransformation {
}
