/*
 * Passes the sticker code chosen in the sticker library's picker straight to
 * BaseChatFragment.sendSticker, without checking or changing it.
 */
package vc.k908.drabetro.ui.fragments;

import vc908.stickerfactory.ui.OnStickerSelectedListener;

final class ChatStickerSelectedListener implements OnStickerSelectedListener {
    private final BaseChatFragment fragment;

    private ChatStickerSelectedListener(BaseChatFragment baseChatFragment) {
        this.fragment = baseChatFragment;
    }

    /**
     * The only way to build one, since the constructor is private; each call yields a new listener
     * tied to that fragment.
     */
    public static OnStickerSelectedListener create(BaseChatFragment baseChatFragment) {
        return new ChatStickerSelectedListener(baseChatFragment);
    }

    @Override // vc908.stickerfactory.ui.OnStickerSelectedListener
    public void onStickerSelected(String str) {
        this.fragment.sendSticker(str);
    }
}
