/*
 * Subscriber for a Long result that passes each value to FragmentChat.showLastVisit; errors get
 * only the base ActionSubscriber handling.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ActionSubscriber;

class ChatResultCallback extends ActionSubscriber<Long> {
    final FragmentChat chat;

    ChatResultCallback(FragmentChat chat, String tag) {
        super(tag);
        this.chat = chat;
    }

    @Override
    public void onNext(Long o) {
        handleResult(o);
    }

    public void handleResult(Long data) {
        super.onNext(data);
        chat.showLastVisit(data);
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
    }
}
