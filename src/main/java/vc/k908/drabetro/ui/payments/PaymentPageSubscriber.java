/*
 * Receives the token fetched in loadPaymentPage, stores it so later openings skip the request, and
 * then loads the payment page with it.
 */
package vc.k908.drabetro.ui.payments;

import vc.k908.drabetro.network.ErrorSubscriber;

class PaymentPageSubscriber extends ErrorSubscriber {
    final AddFundsActivity activity;

    PaymentPageSubscriber(AddFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onToken((String) o);
    }

    public void onToken(String token) {
        super.onNext(token);
        activity.tokenStore.save(token);
        activity.loadPageWithToken(token);
    }
}
