/*
 * TextView that handles taps on URL spans itself and fits its measured width to its laid-out
 * lines. A press over a link selects the link's text. On release, a matching link whose first path
 * segment is "users" and whose second is numeric goes to the LinkListener, if one is set. Any
 * other link is logged through Analytics and opened by the span's own click. Presses and releases
 * away from a link clear the selection and fall through to normal TextView handling.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.net.Uri;
import android.support.v4.os.TraceCompat;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.List;

import drabetro.support.Analytics;
import drabetro.support.TextLayoutCache;
import vc.k908.drabetro.support.util.NumberUtils;

public class DrabetroTextView extends TextView {

    private LinkListener callbacks;

    public DrabetroTextView(Context context) {
        super(context);
    }

    public DrabetroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrabetroTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallbacks(LinkListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures first so that a Layout exists. The width is replaced by
        // TextLayoutCache.measureLines plus compound padding only when that value is positive; the
        // height is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        TraceCompat.beginSection("DrabetroTextView onMeasure");

        Layout layout = getLayout();
        if (layout != null) {
            int width = TextLayoutCache.measureLines(layout);
            if (width > 0) {
                setMeasuredDimension(width + getCompoundPaddingLeft() + getCompoundPaddingRight(), getMeasuredHeight());
            }
        }

        TraceCompat.endSection();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getText() instanceof Spannable) {
            Spannable widget = (Spannable) getText();
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point to layout coordinates, subtracting padding and adding
                // scroll, so the offset lookup finds the character under the finger.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Spans covering the character at the touch offset; if several overlap, only the
                // first is used.
                URLSpan[] link = widget.getSpans(off, off, URLSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        String url = link[0].getURL();

                        if (url.contains("shop.example")) {
                            List<String> segments = Uri.parse(url).getPathSegments();
                            if (segments.size() > 0) {
                                switch (segments.get(0)) {
                                    case "users":
                                        String userIdString = segments.size() > 1 ? segments.get(1) : null;
                                        // The id must be present, non-empty and numeric before
                                        // Long.valueOf parses it.
                                        if (!TextUtils.isEmpty(userIdString) && NumberUtils.isNumeric(userIdString)) {
                                            if (callbacks != null) {
                                                long uid = Long.valueOf(userIdString);
                                                callbacks.onLink(uid, url);

                                                // Returning here skips both the analytics event and
                                                // the span's default click.
                                                return true;
                                            }
                                        }

                                        break;
                                }
                            }
                        }

                        Analytics.sendAppEvent("link | outgoing", url);
                        link[0].onClick(this);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(widget,
                                widget.getSpanStart(link[0]),
                                widget.getSpanEnd(link[0]));
                    }
                    // Both press and release over a link are consumed, so the parent's touch and
                    // click handling does not run for them.
                    return true;
                }
                else {
                    // Drops any selection left by an earlier press on a link.
                    Selection.removeSelection(widget);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public static interface LinkListener {
        public void onLink(long uid, String url);
    }
}
