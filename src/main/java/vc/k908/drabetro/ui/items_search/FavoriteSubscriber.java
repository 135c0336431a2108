/*
 * Handles the result of a favourite add or remove request. On success it shows the returned
 * reward, and on a reported error it puts the item's favourite flag back.
 */
package vc.k908.drabetro.ui.items_search;

import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.network.ActionSubscriber;

class FavoriteSubscriber extends ActionSubscriber<RewardResponse> {
    final ItemsSearchResultsPresenter presenter;
    final int position;
    /**
     * The item's favourite state before the optimistic toggle, which is the value restored on
     * error.
     */
    final boolean favourite;

    FavoriteSubscriber(ItemsSearchResultsPresenter presenter, String action, int position, boolean favourite) {
        super(action);
        this.presenter = presenter;
        this.position = position;
        this.favourite = favourite;
    }

    @Override
    public void onNext(RewardResponse response) {
        super.onNext(response);
        response.showReward(presenter.getActivity().getSupportFragmentManager());
    }

    @Override
    protected void showMessageWithCode(String message, int code) {
        super.showMessageWithCode(message, code);
        // roll back the optimistic favourite toggle
        if (code != 10034) {
            presenter.setFavorite(position, favourite);
        }
    }
}
