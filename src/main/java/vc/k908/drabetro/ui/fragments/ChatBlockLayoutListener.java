/*
 * When the stickers panel asks for it, switches the chat fragment's message list to block layout
 * and measure.
 */
package vc.k908.drabetro.ui.fragments;

class ChatBlockLayoutListener implements BaseChatFragment.StickersPanelListener {
    final BaseChatFragment fragment;

    ChatBlockLayoutListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void blockLayout() {
        fragment.messageList.setBlockLayoutAndMeasure(true);
    }
}
