/*
 * Focus listener that reports each focus gain or loss, with its view, to
 * BaseChatFragment.updateTranscriptMode.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class ChatFocusChangeListener implements View.OnFocusChangeListener {
    private final BaseChatFragment fragment;

    private ChatFocusChangeListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener bound to the given chat fragment.
     */
    public static View.OnFocusChangeListener create(BaseChatFragment fragment) {
        return new ChatFocusChangeListener(fragment);
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        fragment.updateTranscriptMode(view, isFocused);
    }
}
