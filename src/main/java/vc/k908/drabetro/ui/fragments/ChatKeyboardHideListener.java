package vc.k908.drabetro.ui.fragments;

import vc908.stickerfactory.ui.view.KeyboardHandleRelativeLayout;

/**
 * When the sticker layout reports that the keyboard has hidden, the chat fragment shows its
 * stickers panel in its place (the callback BaseChatFragment passes to hideKeyboard).
 */
final class ChatKeyboardHideListener implements KeyboardHandleRelativeLayout.KeyboardHideCallback {
    private final BaseChatFragment fragment;

    private ChatKeyboardHideListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    public static KeyboardHandleRelativeLayout.KeyboardHideCallback create(BaseChatFragment fragment) {
        return new ChatKeyboardHideListener(fragment);
    }

    @Override
    public void onKeyboardHide() {
        fragment.showStickers();
    }
}
