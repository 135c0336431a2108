/*
 * Applies one page of search results, or its error, to the results view. It skips all view work
 * when the presenter has no view.
 */
package vc.k908.drabetro.ui.items_search;

import vc.k908.drabetro.models.list.ItemsResponse;
import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.Analytics;

class SearchPageSubscriber extends ErrorSubscriber<ItemsResponse> {
    final ItemsSearchResultsPresenter presenter;
    final int page;

    SearchPageSubscriber(ItemsSearchResultsPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onNext(ItemsResponse response) {
        super.onNext(response);

        if (presenter.hasView()) {
            // A page-0 answer with count 0 shows the empty message and logs an analytics event
            // with the search title. Any other answer appends its items and re-enables the filter
            // button.
            if (page == 0 && response.count == 0) {
                presenter.getView().stateLayout.showEmptyMessage("По вашему запросу ничего не найдено");
                Analytics.sendAppEvent("Ничего не найдено | товары", presenter.entity.searchBundle.title);
            } else {
                presenter.getView().stateLayout.showContent();
                presenter.getView().adapter.addAll(response.items);
                // Load-more stays on while fewer items are shown than the total count. With count
                // 45 and pages of 20, it is on after 20 and 40 items and off at 45.
                presenter.getView().paginator.setLoadMoreEnabled(presenter.getView().adapter.getItemCount() < response.count);
                presenter.getView().buttonFilter.setEnabled(true);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.hasView()) {
            // A failed first page replaces the screen with the error message. A failed later page
            // keeps the loaded items and shows the message in the paginator row.
            if (page == 0) {
                presenter.getView().stateLayout.showMessage(ErrorMessages.getErrorMessage(throwable));
            } else {
                presenter.getView().paginator.setLoadingText(ErrorMessages.getErrorMessage(throwable));
            }
        }
    }
}
