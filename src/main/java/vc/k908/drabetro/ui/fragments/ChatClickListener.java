/*
 * Forwards every click to onClick on the BaseChatFragment given to create; the private constructor
 * makes create the only way to build one.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {
    private final BaseChatFragment fragment;

    private ChatClickListener(final BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create (final BaseChatFragment fragment) {
        return new ChatClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
