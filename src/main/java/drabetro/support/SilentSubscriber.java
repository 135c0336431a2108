/*
 * SingleSubscriber for an ItemMarketInfo result that discards both the success value and any
 * error, while keeping a reference to the presenter that created it.
 */
package drabetro.support;

import rx.SingleSubscriber;
import vc.k908.drabetro.data.api.entities.ItemMarketInfo;

class SilentSubscriber extends SingleSubscriber<ItemMarketInfo> {

    final MainPresenter outer;

    SilentSubscriber(MainPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onSuccess(ItemMarketInfo ItemMarketInfo) {
    }
}
