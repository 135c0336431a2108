/*
 * Relays keyboard visibility changes from the sticker factory's keyboard-aware layout to
 * BaseChatFragment.onKeyboardSizeChanged, passing the visible flag unchanged. The constructor is
 * private, so instances come only from create.
 */
package vc.k908.drabetro.ui.fragments;

import vc908.stickerfactory.ui.view.KeyboardHandleRelativeLayout;

final class ChatKeyboardSizeListener implements KeyboardHandleRelativeLayout.KeyboardSizeChangeListener {
    private final BaseChatFragment fragment;

    private ChatKeyboardSizeListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    public static KeyboardHandleRelativeLayout.KeyboardSizeChangeListener create(BaseChatFragment fragment) {
        return new ChatKeyboardSizeListener(fragment);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        fragment.onKeyboardSizeChanged(visible);
    }
}
