/*
 * Reacts to a broadcast-chat action for FragmentBroadcastChat: success starts loader 2000 with the
 * fragment's loaderCallbacks, and failure shows the text ErrorMessages derives from the error in
 * the message adapter.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;

class BroadcastChatSubscriber extends ActionSubscriber {
    final FragmentBroadcastChat chatFragment;

    BroadcastChatSubscriber(final FragmentBroadcastChat chatFragment, final String tag) {
        super(tag);
        this.chatFragment = chatFragment;
    }

    @Override
    public void onNext(final Object o) {
        // The untyped callback casts its value and routes it to the Void overload below.
        onNext((Void) o);
    }

    public void onNext(final Void messagesPage) {
        super.onNext(messagesPage);
        chatFragment.getLoaderManager().initLoader(2000,
                null, chatFragment.loaderCallbacks);
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        chatFragment.messagesAdapter.showError(ErrorMessages.getErrorMessage(e));
    }
}
