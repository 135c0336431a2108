package drabetro.support;

import rx.ag;
import vc.k908.drabetro.data.api.entities.ItemMarketInfo;

class SilentSubscriber extends ag<ItemMarketInfo> {

    final MainPresenter outer;

    SilentSubscriber(MainPresenter outer) {
        this.outer = outer;
    }

    /**
     * Both callbacks ignore their argument, so errors and values on this stream are dropped.
     */
    @Override
    public void a(Throwable t) {
    }

    @Override
    public void a(ItemMarketInfo ItemMarketInfo) {
    }
}
