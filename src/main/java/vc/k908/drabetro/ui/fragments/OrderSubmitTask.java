/*
 * Handles the reply to an order submission from FragmentOrder. Success shows a confirmation toast
 * and closes the dialog. Failure deletes the locally stored chat messages tied to messageId, shows
 * the error and returns the fragment to its first scene.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.provider.chatmessage.MessageSelection;
import drabetro.support.ToastHelper;

class OrderSubmitTask extends ActionSubscriber {
    final FragmentOrder fragment;
    final String messageId;

    OrderSubmitTask(FragmentOrder fragmentOrder, String str, String str2) {
        super(str);
        this.fragment = fragmentOrder;
        this.messageId = str2;
    }

    @Override
    public void onNext(Object obj) {
        // The cast assumes the source emits Long values.
        onOrderSent((Long) obj);
    }

    public void onOrderSent(Long l) {
        super.onNext(l);
        ToastHelper.showToast("Заявка отправлена");
        this.fragment.dismiss();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        // Two rows are removed: the message itself and one stored under the same id with "_used"
        // appended, so messageId "m1" deletes both "m1" and "m1_used".
        new MessageSelection().whereMessageId(new String[]{this.messageId}).delete(DrabetroApp.getAppContext().getContentResolver());
        new MessageSelection().whereMessageId(new String[]{this.messageId + "_used"}).delete(DrabetroApp.getAppContext().getContentResolver());
        ToastHelper.showToast(ErrorMessages.getErrorMessage(th));
        this.fragment.showScene1();
    }
}
