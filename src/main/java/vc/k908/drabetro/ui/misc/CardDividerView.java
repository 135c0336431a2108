/*
 * Divider view that paints two tiled shadow strips. The card_shadow_bottom strip runs along its
 * top edge. Unless the first styled attribute turns it off, the card_shadow_top strip runs along
 * its bottom edge. The constructor turns each drawable into a repeating BitmapShader paint and
 * records the drawable's intrinsic height as the strip height used by onDraw.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import vc.k908.drabetro.R;
import vc.k908.drabetro.Styles;

public class CardDividerView extends View {
	private Paint topPaint;
	private Paint bottomPaint;
	private int topHeight;
	private int bottomHeight;

	public CardDividerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, Styles.Styleable.CardDividerView, 0, 0);
		// Defaults to true, so the second strip is drawn unless the XML says otherwise.
		boolean showTop = styledAttrs.getBoolean(0, true);
		styledAttrs.recycle();

		if (showTop) {
			// The cast requires a BitmapDrawable, because its bitmap feeds the shader.
			BitmapDrawable shadow = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.card_shadow_top);
			topHeight = shadow.getIntrinsicHeight();
			topPaint = new Paint();
			topPaint.setShader(new BitmapShader(shadow.getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		}
		BitmapDrawable shadow = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.card_shadow_bottom);
		bottomHeight = shadow.getIntrinsicHeight();
		bottomPaint = new Paint();
		bottomPaint.setShader(new BitmapShader(shadow.getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getBackground() != null) {
		}
		// The strip fills the full width from y 0, with the shader repeating the bitmap across it.
		if (bottomHeight > 0) {
			canvas.drawRect(0, 0, getWidth(), bottomHeight, bottomPaint);
		}
		// topHeight stays 0 when that strip is disabled, which skips this block and its unset
		// paint.
		if (topHeight > 0) {
			// Translating makes the shader tiles start at the strip's own top; for example, a view
			// height of 40 with a 6 px strip draws from y 34 to 40. save and restore undo the move
			// afterwards.
			canvas.save();
			canvas.translate(0, getHeight() - topHeight);
			canvas.drawRect(0, 0, getWidth(), topHeight, topPaint);
			canvas.restore();
		}
	}
}
