/*
 * Sticker shop screen built on the sticker library's web view activity. A purchase from the base
 * class opens a confirmation dialog. Confirming loads a user record, checks its balance against
 * the pack price, sends the purchase and hands the result to StickersPurchaseSubscriber.
 * Cancelling or declining reports a failed purchase. A short balance leads to a top-up dialog that
 * opens AddFundsActivity.
 */
package vc.k908.drabetro.ui.stickers.shop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.ui.payments.AddFundsActivity;

import vc908.stickerfactory.billing.PricePoint;
import vc908.stickerfactory.ui.activity.ShopWebViewActivity;

public class StickersShopActivity extends ShopWebViewActivity {

    @Inject UserRepository userRepository;
    @Inject LongPref supportManager;

    @Override protected void onCreate(Bundle savedState) {
        // Injection runs before super.onCreate, so userRepository and supportManager are already
        // set while the base class's onCreate runs.
        DaggerStickersShopComponent.builder()
          .appComponent(DrabetroApp.getInstance(this).getAppComponent())
          .build().inject(this);

        super.onCreate(savedState);
    }

    @Override
    protected void onPurchaseFail() {
        super.onPurchaseFail();
    }

    @Override protected void onPurchase(String packName, String packId, PricePoint pricePoint) {
        super.onPurchase(packName, packId, pricePoint);
        // Cancelling with back or a tap outside, and the negative button, both end in
        // onPurchaseFail. Only the positive button, labelled with the price point's label, goes on
        // to request the purchase.
        new AlertDialog.Builder(this)
          .setMessage(String.format(
            Locale.getDefault(),
            "Вы покупаете набор стикеров «%s» для использования на Клубке",
            packName
          ))
          .setOnCancelListener(this::onPurchaseCancelled)
          .setNegativeButton("Отмена", this::onPurchaseDismissed)
          .setPositiveButton(
            String.format(Locale.getDefault(), "Купить за %s", pricePoint.getLabel()),
            (d, w) -> onPurchaseConfirmed(packId, pricePoint, d, w)
          ).show();
    }

    private void onPurchaseCancelled(DialogInterface d) {
        onPurchaseFail();
    }

    private void onPurchaseDismissed(DialogInterface d, int which) {
        onPurchaseFail();
    }

    void onPurchaseConfirmed(String packId, PricePoint pricePoint, DialogInterface d, int which) {
        requestPurchase(packId, pricePoint);
    }

    /**
     * In RxJava 1 an exception thrown inside doOnNext becomes onError. A failed balance check
     * therefore stops the chain before buyStickerPack and reaches the subscriber's onError, and
     * anything thrown by throwIfError arrives there too instead of at onNext.
     */
    private void requestPurchase(String packId, PricePoint pricePoint) {
        userRepository
          .loadUserById(supportManager.getValue(), 2)
          .doOnNext(u -> checkBalance(pricePoint, u))
          .flatMap(u -> buyStickerPack(pricePoint, u))
          .doOnNext(r -> ((BaseResponse) r).throwIfError())
          .subscribe(new StickersPurchaseSubscriber(this, packId));
    }

    /**
     * Passes when the balance equals or exceeds the price. For example, a balance of 10.0 and a
     * price of 15.0 throws with requiredAmount 15.0 and currentBalance 10.0.
     */
    static void checkBalance(PricePoint pricePoint, ApiUser u) {
        if (u.balance < pricePoint.getValue())
            throw new InsufficientFundsException(pricePoint.getValue(), u.balance);
    }

    private Observable buyStickerPack(PricePoint pricePoint, ApiUser u) {
        return userRepository.searchUsers(pricePoint.getType());
    }

    /**
     * Amounts are formatted with two decimals in the default locale, so 10.5 becomes 10.50. The
     * only button opens AddFundsActivity; dismissing the dialog does nothing else.
     */
    void showTopUpDialog(float currentBalance, float requiredAmount) {
        new AlertDialog.Builder(this)
            .setTitle("Пополните баланс")
            .setMessage(String.format(Locale.getDefault(),
              "На Вашем счету %.02f UAH, для покупки набора стикеров необходимо %.02f UAH",
                currentBalance, requiredAmount))
            .setPositiveButton( "Пополнить", this::openAddFunds).show();
    }

    private void openAddFunds(DialogInterface d, int which) {
        AddFundsActivity.start(this);
    }

    /**
     * Unchecked, so checkBalance can throw it from inside a stream callback; it carries both
     * amounts so the subscriber can build the top-up dialog.
     */
    static class InsufficientFundsException extends RuntimeException {
        public final float requiredAmount;
        public final float currentBalance;

        /**
         * Arguments come in the order required amount, then balance; the message prints them the
         * other way round.
         */
        public InsufficientFundsException(float requiredAmount, float currentBalance) {
            super(String.format(Locale.getDefault(), "The stack is %.02f and request is %.02f",
              currentBalance, requiredAmount));
            this.requiredAmount = requiredAmount;
            this.currentBalance = currentBalance;
        }
    }
}
