/*
 * Forwards the adapter's row, favourite and avatar clicks, by position, to the presenter, reading
 * the view's presenter field anew at each click.
 */
package vc.k908.drabetro.ui.publishers.feed;

class PublishersFeedAdapterListener implements PublishersFeedAdapter.ItemActionListener {
    final PublishersFeedView view;


    PublishersFeedAdapterListener(PublishersFeedView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        view.presenter.openItem(position);
    }

    @Override
    public void onFavouriteClick(int position) {
        view.presenter.toggleFavourite(position);
    }

    @Override
    public void onProfileClick(int position) {
        view.presenter.openProfile(position);
    }
}
