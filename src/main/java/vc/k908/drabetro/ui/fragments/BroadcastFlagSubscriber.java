/*
 * Handles a value-less action result for FragmentBroadcastChat: success sets isEditable, which the
 * next cursor load passes to the message list and then clears, and failure shows the derived error
 * text in the message adapter.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class BroadcastFlagSubscriber extends ActionSubscriber {
    final FragmentBroadcastChat chatFragment;

    BroadcastFlagSubscriber(final FragmentBroadcastChat chatFragment, final String tag) {
        super(tag);
        this.chatFragment = chatFragment;
    }

    @Override
    public void onNext(final Object o) {
        onNext((Void) o);
    }

    public void onNext(final Void messagesPage) {
        super.onNext(messagesPage);
        chatFragment.isEditable = true;
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        chatFragment.messagesAdapter.showError(ErrorMessages.getErrorMessage(e));
    }
}
