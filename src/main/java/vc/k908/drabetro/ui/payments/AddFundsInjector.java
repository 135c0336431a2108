/*
 * The contract the component implements to fill an AddFundsActivity's injected fields.
 */
package vc.k908.drabetro.ui.payments;

public interface AddFundsInjector {
    void inject(AddFundsActivity activity);
}
