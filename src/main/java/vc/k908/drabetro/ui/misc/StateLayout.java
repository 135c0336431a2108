/*
 * Vertical, centred layout that shows exactly one state. The constructor adds a message text, a
 * retry button and an indeterminate progress bar at indices 0 to 2. Inflation then appends one
 * content child at index 3 and an optional empty-state child at index 4. Each show method hides
 * every child except the requested ones. The retry button forwards clicks to an optional
 * RetryCallback.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import vc.k908.drabetro.support.util.DeviceUtils;

/**
 * Shows one state at a time: loading, message with retry, content or empty view.
 */
public class StateLayout extends LinearLayout {
    /**
     * Optional. Retry clicks are ignored while it is null.
     */
    private RetryCallback retryCallback;

    private ProgressBar progressBar;
    private Button retryButton;
    private TextView messageView;
    private View contentView;
    /**
     * Set only when a fifth child exists. It stays null otherwise, and showEmptyMessage then falls
     * back to the message state.
     */
    private EmptyStateView emptyView;

    public interface RetryCallback {
        void onRetry();
    }

    public interface EmptyStateView {
        void setText(String text);

        void setImageResource(int resId);

        View getView();
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // One params object is passed to all three addView calls below.
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Each view is added at index 0, so the final order is message 0, retry 1, progress 2.
        addView(progressBar, 0, params);

        retryButton = new Button(context);
        retryButton.setBackgroundDrawable(DeviceUtils.getSelectableBackground(context));
        retryButton.setTextColor(Color.DKGRAY);
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Fixed uppercase label in 18sp medium sans-serif with 8dp side padding.
        retryButton.setText("ПОВТОРИТЬ");
        retryButton.setPadding(DeviceUtils.dpToPx(8.0F), 0, DeviceUtils.dpToPx(8.0F), 0);
        retryButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // The method reference forwards clicks to onRetryClick, which checks for a callback.
        retryButton.setOnClickListener(this::onRetryClick);

        params.bottomMargin = DeviceUtils.dpToPx(8.0F);
        addView(retryButton, 0, params);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.GRAY);

        params.bottomMargin = 0;
        addView(messageView, 0, params);
    }

    private void onRetryClick(View view) {
        if (retryCallback != null) {
            retryCallback.onRetry();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Three children come from the constructor, so a total of 4 or 5 means the layout file
        // gave one or two children.
        if (getChildCount() < 4 || getChildCount() > 5) {
            throw new IllegalStateException("State layout must contain at least 1 or at most 2 views");
        }

        if (getChildCount() > 3) {
            // The count check above guarantees a content view, so showContent never passes null.
            contentView = getChildAt(3);
        }

        if (getChildCount() > 4) {
            // The fifth child must implement EmptyStateView, or this cast throws
            // ClassCastException.
            emptyView = (EmptyStateView) getChildAt(4);
        }
    }

    public void setCallbacks(RetryCallback callback) {
        this.retryCallback = callback;
    }

    /**
     * Each child is matched by identity against the arguments. Example: showMessage shows indices
     * 0 and 1 and hides progress, content and any empty view.
     */
    private void showOnly(View... onlyViews) {
        int count = getChildCount();

        for (int a = 0; a < count; a++) {
            View view = getChildAt(a);
            boolean show = false;

            for (int b = 0; b < onlyViews.length; b++) {
                if (show || view == onlyViews[b]) {
                    show = true;
                }
            }

            view.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        showOnly(progressBar);
    }

    public void showMessage(String text) {
        messageView.setText(text);

        // The retry button is always shown with the message, including for the fallback empty
        // message.
        showOnly(messageView, retryButton);
    }

    public void setEmptyImage(int resId) {
        // Needs a fifth child. With only four, emptyView is null and this call throws.
        emptyView.setImageResource(resId);
    }

    public void showEmptyMessage(String text) {
        if (emptyView != null) {
            emptyView.setText(text);
            // Shows only the empty view's own View, which must be a direct child for showOnly to
            // match it.
            showOnly(emptyView.getView());
        } else {
            showMessage(text);
        }
    }

    public void showContent() {
        showOnly(contentView);
    }
}
