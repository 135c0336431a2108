/*
 * Completes creation of a broadcast message for FragmentBroadcastChat: a success marks the next
 * load as editable and, if the fragment has no broadcastId yet, adopts the returned string as the
 * id, while a failure writes status 2 to the row at targetUri and shows a toast.
 */
package vc.k908.drabetro.ui.fragments;

import android.net.Uri;
import android.text.TextUtils;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.provider.broadcast.BroadcastValuesBuilder;
import drabetro.support.ToastHelper;

class BroadcastCreateSubscriber extends ActionSubscriber {
    final Uri targetUri;
    final FragmentBroadcastChat chatFragment;

    BroadcastCreateSubscriber(final FragmentBroadcastChat fragment, final String tag, final Uri targetUri) {
        super(tag);
        this.chatFragment = fragment;
        this.targetUri = targetUri;
    }

    @Override
    public void onNext(final Object o) {
        onNext((String) o);
    }

    public void onNext(final String messagesPage) {
        super.onNext(messagesPage);
        chatFragment.isEditable = true;
        // Only an empty id is replaced, so an existing broadcast keeps its id. Restarting loader
        // 2000, rather than initializing it, makes it rebuild its selection with the new id.
        if (TextUtils.isEmpty(chatFragment.broadcastId)) {
            chatFragment.broadcastId = messagesPage;
            if (chatFragment.isResumed()) {
                chatFragment.getLoaderManager().restartLoader(2000,
                        null, chatFragment.loaderCallbacks);
            }
        }
    }

    @Override
    public void onError(final Throwable error) {
        super.onError(error);
        final BroadcastValuesBuilder builder = new BroadcastValuesBuilder();
        builder.setStatus(2);
        DrabetroApp.getAppContext()
                .getContentResolver()
                .update(targetUri, builder.build(), null, null);
        ToastHelper.showToast(ErrorMessages.getErrorMessage(error));
    }

}
