/*
 * Runnable that sets the chat container's bottom padding to the keyboard height when the keyboard
 * is visible, and to zero when it is not; left, top and right padding are always zero.
 */
package vc.k908.drabetro.ui.fragments;

import vc908.stickerfactory.utils.KeyboardUtils;

class ChatKeyboardPaddingTask implements Runnable {
    final BaseChatFragment fragment;
    final boolean keyboardVisible;

    ChatKeyboardPaddingTask(BaseChatFragment fragment, boolean keyboardVisible) {
        this.fragment = fragment;
        this.keyboardVisible = keyboardVisible;
    }

    @Override
    public void run() {
        fragment.chatContainer.setPadding(0, 0, 0, keyboardVisible ? KeyboardUtils.getKeyboardHeight() : 0);
    }
}
