/*
 * Two Glide bitmap transformations. ResizeTransformation shrinks an image so its longer side fits
 * a limit. CornerTriangleTransformation draws the input over a colored triangle in a fixed 40 dp
 * square. Both take their output bitmaps from Glide's BitmapPool when the pool has one, and
 * otherwise allocate them. Each getId gives Glide's cache a key for that transformation.
 */
package vc.k908.drabetro.support.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;

public class BitmapTransforms {

    public static class ResizeTransformation extends BitmapTransformation {

        /**
         * Upper bound, in pixels, for the longer side of the output.
         */
        int maxSize;

        public ResizeTransformation(Context context, int maxSize) {
            super(context);
            this.maxSize = maxSize;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = null;
            Bitmap bitmap = null;

            final int m = Math.max(toTransform.getHeight(), toTransform.getWidth());
            Bitmap tgtBitmap = toTransform;
            if (m > maxSize) {
                // For 2000x1000 with maxSize 500: k = 0.25, dw = 500, dh = 250, so the output is
                // 500x250 and the aspect ratio is kept.
                float k = maxSize / (float) m;
                int w1 = maxSize;
                int h1 = maxSize;
                int dw = (int) Math.floor(tgtBitmap.getWidth() * k);
                int dh = (int) Math.floor(tgtBitmap.getHeight() * k);
                w1 = Math.min(w1, dw);
                h1 = Math.min(h1, dh);

                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
                Matrix matrix = new Matrix();
                matrix.setScale(k, k);

                // Some bitmaps report no config, and ARGB_8888 is used for them.
                bitmap = pool.get(w1, h1, tgtBitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : tgtBitmap.getConfig());
                if (null == bitmap) {
                    bitmap = Bitmap.createBitmap(w1, h1, tgtBitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : tgtBitmap.getConfig());
                }

                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(tgtBitmap, matrix, paint);

                tgtBitmap = bitmap;
            }
            result = tgtBitmap;

            return result;
        }

        @Override
        public String getId() {
            // The key includes maxSize, so the same image resized to different limits gets
            // separate cache entries.
            return ResizeTransformation.class.getSimpleName() + maxSize;
        }
    }

    public static class CornerTriangleTransformation extends BitmapTransformation {

        private Context context;

        public CornerTriangleTransformation() {
            super(DrabetroApp.getAppContext());
            context = DrabetroApp.getAppContext();
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output is always an s-by-s square, whatever the size of the input or the
            // requested outWidth and outHeight.
            int s = DeviceUtils.dpToPx(40);
            Bitmap result = pool.get(s, s, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
            }

            Paint mBorderPaint = new Paint();
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(ContextCompat.getColor(DrabetroApp.getAppContext(), R.color.primary));
            mBorderPaint.setStyle(Paint.Style.FILL);

            Path mPathBorder = new Path();
            mPathBorder.setFillType(Path.FillType.EVEN_ODD);
            mPathBorder.reset();
            // The path runs (0,0) to (s,0) to (s,s), which fills the triangle above the diagonal
            // from the top-left to the bottom-right corner, in the primary color.
            mPathBorder.moveTo(0, 0);
            mPathBorder.lineTo(s, 0);
            mPathBorder.lineTo(s, s);
            mPathBorder.lineTo(0, 0);
            mPathBorder.close();

            // SRC_ATOP paints the icon's opaque pixels white and keeps its alpha, so only the
            // icon's shape shows.
            ColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            Paint iconPaint = new Paint();
            iconPaint.setColorFilter(colorFilter);

            Canvas canvas = new Canvas(result);
            canvas.drawPath(mPathBorder, mBorderPaint);
            // Places the icon's right edge 2 dp in from the right and its top 2 dp down from the
            // top, inside the colored triangle.
            canvas.drawBitmap(toTransform, s - toTransform.getWidth() - DeviceUtils.dpToPx(2), DeviceUtils.dpToPx(2), iconPaint);

            return result;
        }

        @Override
        public String getId() {
            // There are no parameters, so one fixed key serves every instance.
            return CornerTriangleTransformation.class.getSimpleName();
        }
    }

}
