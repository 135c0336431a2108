/*
 * Handles the server reply to a deal feedback submission. On success it thanks the user, writes
 * the feedback text and the fragment's selectedRating into the local deal row, marks the matching
 * event as needing no action, refreshes the target FragmentDeal and closes the dialog. On failure
 * it re-enables the inputs and shows the error as a toast.
 */
package vc.k908.drabetro.ui.fragments;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.provider.deal.DealQuery;
import vc.k908.drabetro.provider.deal.DealValues;
import vc.k908.drabetro.provider.event.EventQuery;
import vc.k908.drabetro.provider.event.EventValues;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.deal.FragmentDeal;

class FeedbackSendTask extends ActionSubscriber {
    final FragmentFeedback fragment;
    final String feedbackText;
    final boolean byBuyer;
    /**
     * Keys both local updates: the deal row is matched by its ttn column and the event row by its
     * external id.
     */
    final String ttn;

    FeedbackSendTask(FragmentFeedback fragmentFeedback, String str, boolean z, String str2, String str3) {
        super(str);
        this.fragment = fragmentFeedback;
        this.byBuyer = z;
        this.feedbackText = str2;
        this.ttn = str3;
    }

    @Override
    public void onNext(Object obj) {
        // ActionSubscriber is used as a raw type here, so items arrive as Object and the cast
        // assumes the source emits only Void, that is null.
        onFeedbackSent((Void) obj);
    }

    public void onFeedbackSent(Void result) {
        super.onNext(result);
        ToastHelper.showToast(DrabetroApp.getAppContext().getString(R.string.thanks_for_feedback));
        DealValues dealValues = new DealValues();
        EventValues eventValues = new EventValues();
        // The event date is stored in seconds, as returned by DeviceUtils.currentTimeSeconds.
        eventValues.setDate(DeviceUtils.currentTimeSeconds());
        eventValues.setNeedAction(false);
        // byBuyer picks the subtitle: true gives the waiting-for-seller text, false the thanks
        // text.
        eventValues.setSecondSubtitle(this.fragment.getString(this.byBuyer ? R.string.waiting_for_seller_feedback : R.string.thanks_for_feedback));
        // byBuyer also decides which pair of deal columns, buyer or seller, receives feedbackText
        // and the rating.
        if (!this.byBuyer) {
            dealValues.setBuyerFeedback(this.feedbackText);
            dealValues.setBuyerFeedbackStatus(Integer.valueOf(this.fragment.selectedRating));
        } else {
            dealValues.setSellerFeedback(this.feedbackText);
            dealValues.setSellerFeedbackStatus(Integer.valueOf(this.fragment.selectedRating));
        }
        dealValues.update(this.fragment.getActivity().getContentResolver(), new DealQuery().whereTtnIn(new String[]{this.ttn}));
        eventValues.update(this.fragment.getActivity().getContentResolver(), new EventQuery().whereExternalIdIn(this.ttn));
        ((FragmentDeal) this.fragment.getTargetFragment()).refresh();
        // The target fragment must be a FragmentDeal or the cast above throws; the dialog closes
        // only after that refresh has been called.
        this.fragment.dismiss();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        // Re-enabling the inputs lets the form be submitted again after a failure.
        this.fragment.setInputsEnabled(true);
        ToastHelper.showToast(ErrorMessages.getErrorMessage(th));
    }
}
