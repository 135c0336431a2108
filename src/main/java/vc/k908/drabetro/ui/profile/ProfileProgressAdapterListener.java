/*
 * Routes item adapter callbacks from the progress list to the progress view's presenter.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.adapters.ItemAdapter;
import vc.k908.drabetro.data.api.entities.ApiItem;

class ProfileProgressAdapterListener implements ItemAdapter.ItemListener {
  final ProfileProgressView progressView;

  ProfileProgressAdapterListener(ProfileProgressView progressView) {
    this.progressView = progressView;
  }

  @Override public void onItemClick(ApiItem item) {
    progressView.presenter.openItem(item);
  }

  /**
   * Only the position arrives, so the item is read from the view's adapter at that index and both
   * go to toggleFavourite; the index must still be valid when the click runs.
   */
  @Override public void onFavouriteClick(int position) {
    progressView.presenter.toggleFavourite(position, progressView.adapter.get(position));
  }
}
