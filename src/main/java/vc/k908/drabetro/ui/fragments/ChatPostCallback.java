/*
 * Subscriber for posting a chat message. On success, and only while the fragment is resumed, it
 * starts loader 2015 on the chat. On error, it calls onStickersVisibilityChanged(true) and passes
 * the error text to onEmojiSelected.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class ChatPostCallback extends ActionSubscriber<Void> {
    final FragmentChat chat;

    ChatPostCallback(FragmentChat chat, String tag) {
        super(tag);
        this.chat = chat;
    }

    @Override
    public void onNext(Void o) {
        handleResult(o);
    }

    public void handleResult(Void data) {
        super.onNext(data);
        if(chat.isResumed()) {
            chat.getLoaderManager().initLoader(2015, null, chat);
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        chat.onStickersVisibilityChanged(true);
        chat.onEmojiSelected(ErrorMessages.getErrorMessage(th));
    }
}
