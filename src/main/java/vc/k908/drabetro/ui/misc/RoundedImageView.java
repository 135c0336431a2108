/*
 * Routes every image through RoundedDrawable and pushes the corner radius, two-corner flag, scale
 * type, border and oval settings onto that drawable. Each image setter wraps the new image, stores
 * it as currentDrawable, applies the settings, and only then hands it to the ImageView. Each style
 * setter updates a field and reapplies the settings to currentDrawable. Scale types other than
 * MATRIX are kept here and given to the drawable while the ImageView itself uses FIT_XY, and a
 * border enlarges the measured size.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;
import android.util.Log;

import vc.k908.drabetro.Styles;

public class RoundedImageView extends AspectRatioImageView {
   /**
    * Indexed by the integer scale-type attribute, so the order must match that attribute's values.
    */
   private static final ScaleType[] SCALE_TYPES = {
       ScaleType.MATRIX,
       ScaleType.FIT_XY,
       ScaleType.FIT_START,
       ScaleType.FIT_CENTER,
       ScaleType.FIT_END,
       ScaleType.CENTER,
       ScaleType.CENTER_CROP,
       ScaleType.CENTER_INSIDE
   };

   private int cornerRadius = 0;
   private int borderWidth = 0;
   private ScaleType scaleType;
   private int borderColor;
   private boolean isOval = false;
   private boolean isTwoCornersOnly = false;

   /**
    * Id of the image last set by resource. It is reset to 0 when an image arrives any other way,
    * so setting the same id again afterwards reloads it.
    */
   private int imageResId;

   /**
    * The wrapped drawable that every style setter reapplies its settings to.
    */
   private Drawable currentDrawable;

   public RoundedImageView(Context context) {
      this(context, null);
   }

   public RoundedImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Skipped in the layout-editor preview and when there are no attributes; the scale type then
      // stays as the superclass left it.
      if (!isInEditMode() && (attrs != null)) {
         final TypedArray attributes = context.obtainStyledAttributes(attrs,
             Styles.Styleable.RoundedImageView, 0, 0);
         int index = attributes.getInt(0, -1);
         if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
         } else {
            // default scaletype to FIT_CENTER
            setScaleType(ScaleType.FIT_CENTER);
         }

         cornerRadius = attributes.getDimensionPixelSize(1, -1);
         borderWidth = attributes.getDimensionPixelSize(2, -1);
         borderColor = attributes.getColor(3, 0);

         // Missing or negative sizes fall back to 0.
         if (cornerRadius < 0) cornerRadius = 0;
         if (borderWidth < 0) borderWidth = 0;

         isTwoCornersOnly = attributes.getBoolean(6, false);
         isOval = attributes.getBoolean(5, false);
         applyAttributes();
         attributes.recycle();
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (borderWidth != 0) {
         // The border adds its width on every side; for example, 100x60 with a 4 px border
         // measures 108x68.
         setMeasuredDimension(getMeasuredWidth() + borderWidth * 2, getMeasuredHeight() + borderWidth * 2);
      }
   }

   @Override
   protected void drawableStateChanged() {
      super.drawableStateChanged();
      invalidate();
   }

   @Override
   public ScaleType getScaleType() {
      return scaleType;
   }

   @Override
   public void setScaleType(ScaleType scaleType) {
      if (scaleType == null) {
         throw new NullPointerException();
      }
      // Setting the same type again does nothing.
      if (this.scaleType != scaleType) {
         this.scaleType = scaleType;
         switch (scaleType) {
            case CENTER:
            case CENTER_CROP:
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
            case FIT_XY:
               // The ImageView stretches the drawable over its bounds, while the requested type
               // reaches the drawable through applyAttributes below. MATRIX passes through
               // unchanged.
               super.setScaleType(ScaleType.FIT_XY);
               break;
            default:
               super.setScaleType(scaleType);
               break;
         }

         applyAttributes();
         invalidate();
      }
   }

   @Override
   public void setImageDrawable(Drawable drawable) {
      imageResId = 0;
      currentDrawable = RoundedDrawable.fromDrawable(drawable);
      applyAttributes();
      super.setImageDrawable(currentDrawable);
   }

   @Override
   public void setImageBitmap(Bitmap bm) {
      imageResId = 0;
      currentDrawable = RoundedDrawable.fromBitmap(bm);
      applyAttributes();
      super.setImageDrawable(currentDrawable);
   }

   @Override
   public void setImageResource(int resId) {
      // The same id twice in a row is skipped without reloading.
      if (imageResId != resId) {
         imageResId = resId;
         currentDrawable = startLoad();
         applyAttributes();
         super.setImageDrawable(currentDrawable);
      }
   }

   @Override
   public void setImageURI(Uri uri) {
      // The superclass loads the image from the URI, and it is then set again through
      // setImageDrawable so it gets wrapped and styled.
      super.setImageURI(uri);
      setImageDrawable(getDrawable());
   }

   private Drawable startLoad() {
      Drawable d = null;

      Resources res = getResources();
      if (res != null) {
         // If the lookup fails, a warning is logged, the id is reset, and d stays null before
         // wrapping. Without Resources, null is returned.
         if (imageResId != 0) {
            try {
               d = res.getDrawable(imageResId);
            } catch (Exception e) {
               Log.w("RoundedImageView", "Unable to find resource: " + imageResId, e);
               imageResId = 0;
            }
         }
         d = RoundedDrawable.fromDrawable(d);
      }

      return d;
   }

   private void applyAttributes() {
      applyToDrawable(currentDrawable);
   }

   /**
    * A RoundedDrawable gets every setting in one chain, and a DrawableWrapper is unwrapped
    * recursively to reach one inside it. Any other drawable, or null, is left as it is.
    */
   private void applyToDrawable(Drawable d) {
      if (d != null) {
         if (d instanceof RoundedDrawable) {
            ((RoundedDrawable)d)
                .setCornerRadius(cornerRadius)
                .setTwoCornersOnly(isTwoCornersOnly)
                .setScaleType(scaleType)
                .setBorder(borderWidth, borderColor)
                .setOval(isOval);
         } else if (d instanceof DrawableWrapper) {
            applyToDrawable((((DrawableWrapper)d).getWrappedDrawable()));
         }
      }
   }

   public int getBorderWidth() {
      return borderWidth;
   }

   public void setBorderWidth(int borderWidth) {
      if (this.borderWidth != borderWidth) {
         this.borderWidth = borderWidth;
         applyAttributes();
         invalidate();
      }
   }

   public void setBorderColor(int borderColor) {
      this.borderColor = borderColor;
      applyAttributes();
      // A colour change needs no redraw while there is no border.
      if (this.borderWidth > 0) {
         invalidate();
      }
   }

   public void setOval(boolean oval) {
      isOval = oval;
      applyAttributes();
      invalidate();
   }

   /**
    * Only sets the flag to true; it can also be set by the boolean attribute.
    */
   public void setTwoCornersOnly() {
      isTwoCornersOnly = true;
      applyAttributes();
      invalidate();
   }

   public void setCornerRadius(int cornerRadius) {
      this.cornerRadius = cornerRadius;
      applyAttributes();
      invalidate();
   }
}
