/*
 * Forwards backspace taps from the sticker library's emoji keyboard to the owning chat fragment,
 * which does the deleting itself through sendBackspace.
 */
package vc.k908.drabetro.ui.fragments;

import vc908.stickerfactory.ui.OnEmojiBackspaceClickListener;

final class ChatEmojiBackspaceListener implements OnEmojiBackspaceClickListener {
    private final BaseChatFragment fragment;

    private ChatEmojiBackspaceListener(BaseChatFragment baseChatFragment) {
        this.fragment = baseChatFragment;
    }

    /**
     * The constructor is private, so every instance comes from this factory and stays bound to the
     * given fragment for its whole life.
     */
    public static OnEmojiBackspaceClickListener create(BaseChatFragment baseChatFragment) {
        return new ChatEmojiBackspaceListener(baseChatFragment);
    }

    @Override // vc908.stickerfactory.ui.OnEmojiBackspaceClickListener
    public void onEmojiBackspaceClicked() {
        this.fragment.sendBackspace();
    }
}
