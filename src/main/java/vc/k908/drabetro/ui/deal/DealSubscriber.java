/*
 * Receives the finished DealData from the load chain, stores it as the presenter's state and shows
 * it, switching the layout from loading to content.
 */
package vc.k908.drabetro.ui.deal;

class DealSubscriber extends vc.k908.drabetro.network.ErrorSubscriber {
	final vc.k908.drabetro.ui.deal.DealPresenter presenter;

	DealSubscriber(vc.k908.drabetro.ui.deal.DealPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onNext(Object o) {
		// The stream is untyped, so any other object arriving here fails the cast with a
		// ClassCastException.
		onDealLoaded((DealView.DealData) o);
	}

	public void onDealLoaded(DealView.DealData data) {
		super.onNext(data);
		presenter.state = data;
		presenter.getView().showDeal(presenter.state);
		presenter.getView().stateLayout.showContent();
	}
}
