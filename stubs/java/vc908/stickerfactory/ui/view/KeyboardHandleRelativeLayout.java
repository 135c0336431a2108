// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only.
// The soft keyboard counts as shown when the layout loses more than 100dp of height.
package vc908.stickerfactory.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import vc908.stickerfactory.utils.KeyboardUtils;

public class KeyboardHandleRelativeLayout extends RelativeLayout {
    public interface KeyboardSizeChangeListener {
        void onKeyboardVisibilityChanged(boolean isVisible);
    }

    public interface KeyboardHideCallback {
        void onKeyboardHide();
    }

    private KeyboardSizeChangeListener keyboardSizeChangeListener;
    private boolean keyboardVisible;
    private int fullHeight;

    public KeyboardHandleRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardHandleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardHandleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardSizeChangeListener(KeyboardSizeChangeListener listener) {
        this.keyboardSizeChangeListener = listener;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void hideKeyboard(Activity activity, KeyboardHideCallback callback) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindowToken(), 0);
        }
        setKeyboardVisible(false);
        if (callback != null) {
            callback.onKeyboardHide();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fullHeight = Math.max(fullHeight, h);
        int diff = fullHeight - h;
        boolean visible = diff > 100 * getResources().getDisplayMetrics().density;
        if (visible) {
            KeyboardUtils.setKeyboardHeight(diff);
        }
        setKeyboardVisible(visible);
    }

    private void setKeyboardVisible(boolean visible) {
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            if (keyboardSizeChangeListener != null) {
                keyboardSizeChangeListener.onKeyboardVisibilityChanged(visible);
            }
        }
    }
}
