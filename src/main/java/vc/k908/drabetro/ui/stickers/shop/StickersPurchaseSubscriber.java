/*
 * Ends the sticker purchase stream. A successful response records the pack as purchased with the
 * sticker library. Error messages are also shown as a toast, and an insufficient-balance error
 * opens the activity's top-up dialog.
 */
package vc.k908.drabetro.ui.stickers.shop;

import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.ToastHelper;
import vc908.stickerfactory.StickersManager;

class StickersPurchaseSubscriber extends ErrorSubscriber {

    final StickersShopActivity activity;
    final String packId;

    StickersPurchaseSubscriber(StickersShopActivity activity, String packId) {
        this.activity = activity;
        this.packId = packId;
    }

    @Override
    public void onNext(Object o) {
        this.onPurchaseSuccess((BaseResponse) o);
    }

    public void onPurchaseSuccess(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        // Runs only after the base subscriber has handled the response.
        StickersManager.onPackPurchased(packId);
    }

    @Override
    protected void showMessage(String error) {
        super.showMessage(error);
        ToastHelper.showToast(error);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Both amounts come from the exception thrown by checkBalance, before any purchase request
        // is made.
        if (throwable instanceof StickersShopActivity.InsufficientFundsException) {
            activity.showTopUpDialog(
              ((StickersShopActivity.InsufficientFundsException) throwable).currentBalance,
              ((StickersShopActivity.InsufficientFundsException) throwable).requiredAmount);
        }
        // Called for every error, including the insufficient-funds case, after any top-up dialog
        // has been shown.
        activity.onPurchaseFail();
    }
}
