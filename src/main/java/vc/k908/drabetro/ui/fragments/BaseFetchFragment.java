/*
 * Puts the subclass's content above a pending container that shows either a progress indicator or
 * an empty message with an optional retry button. showContent, showProgress and showEmptyMessage
 * switch which of the two is visible and record the mode in contentState. The retry button calls
 * the subclass's reload.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import vc.k908.drabetro.R;

public abstract class BaseFetchFragment extends BaseToolbarFragment {

    private static final int STATE_PENDING = 1;

    private static final int STATE_CONTENT = 2;

    private int contentState = 0;

    private TextView emptyText;

    private View progressView;

    private Button retryButton;

    private View contentView;

    private View pendingContainer;

    private int pendingState = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // Content is added to this frame after the pending container, and visibility toggling
        // keeps only one of them showing.
        FrameLayout pendingPlug = (FrameLayout) inflater.inflate(R.layout.pending_plug, parent, false);
        pendingContainer = pendingPlug.findViewById(R.id.pending_container);
        progressView = pendingContainer.findViewById(R.id.progress);
        emptyText = (TextView) pendingContainer.findViewById(R.id.empty_text);
        retryButton = (Button) pendingContainer.findViewById(R.id.button_retry);
        retryButton.setOnClickListener(this::onCustomViewClick);
        contentView = createFetchContent(inflater, parent);
        pendingPlug.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pendingPlug;
    }

    protected abstract View createFetchContent(LayoutInflater inflater, ViewGroup parent);

    private void onCustomViewClick(View v) {
        reload();
    }

    protected abstract void reload();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the root view able to take focus.
        view.setFocusable(true);
    }

    public void showContent() {
        // contentState is only ever set to 1 or 2 in this class, so the else branches are not reached
        if (contentState != 3) {
            contentState = STATE_CONTENT;
            contentView.setVisibility(View.VISIBLE);
            pendingContainer.setVisibility(View.GONE);
        } else {
            pendingState = STATE_CONTENT;
        }
    }

    private void showPending() {
        if (contentState != 3) {
            contentState = STATE_PENDING;
            contentView.setVisibility(View.GONE);
            pendingContainer.setVisibility(View.VISIBLE);
        } else {
            pendingState = STATE_PENDING;
        }
    }

    public void showEmptyMessageWithRetry(String message) {
        showEmptyMessage(message, true);
    }

    public void showEmptyMessage(String message, boolean showRetryButton) {
        // Children are set up before showPending reveals the container, so it appears already in
        // its final state.
        emptyText.setText(message);
        retryButton.setVisibility(showRetryButton ? View.VISIBLE : View.GONE);
        progressView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        showPending();
    }

    public void showProgress() {
        // Shows only the spinner, hiding the message and the retry button.
        progressView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        showPending();
    }

    /**
     * True only while resumed and with a view. Callers can check this before touching views after
     * async work.
     */
    public boolean isViewReady() {
        return isResumed() && getView() != null;
    }
}
