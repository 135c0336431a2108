/*
 * Edit text for a search box that reports searches and back presses to one optional callbacks
 * object. It listens to its own editor actions. A search, done, go or none action fires onSearch
 * only when the text is non-empty. Back presses are caught before the input method sees them, so
 * the callbacks can consume back while the keyboard is open. When no callbacks are set, both paths
 * fall back to default handling.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchBoxEditText extends AppCompatEditText implements TextView.OnEditorActionListener {
    private SearchBoxCallbacks callbacks;

    public SearchBoxEditText(Context context) {
        super(context);
        init();
    }

    public SearchBoxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBoxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registers itself, so onEditorAction below receives this field's keyboard actions.
        setOnEditorActionListener(this);
    }

    public void setCallbacks(SearchBoxCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Runs before the input method gets the key, so a back press can be caught while the
        // keyboard is open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                // Only the first down event starts tracking. Repeats from a held key are ignored.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                } else if (event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled() && state.isTracking(event)) {
                    // A full press is a tracked up event that was not cancelled. If onBackPressed
                    // returns false, the default handling still runs.
                    if (callbacks != null) {
                        return callbacks.onBackPressed() || super.dispatchKeyEventPreIme(event);
                    }
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // These four actions are consumed even when nothing is searched. Any other action returns
        // false so the default handling proceeds.
        boolean result = actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NONE;

        if (result) {
            // Empty text and missing callbacks both skip the search silently.
            if (!TextUtils.isEmpty(v.getText().toString()) && callbacks != null) {
                callbacks.onSearch();
            }
        }

        return result;
    }

    public interface SearchBoxCallbacks {
        void onSearch();

        boolean onBackPressed();
    }
}
