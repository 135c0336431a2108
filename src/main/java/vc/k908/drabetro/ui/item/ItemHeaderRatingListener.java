/*
 * Forwards a photo selection from the photos adapter to the header view's setStatus, passing the
 * selected position unchanged. Instances come only from create.
 */
package vc.k908.drabetro.ui.item;


final class ItemHeaderRatingListener implements ItemPhotosAdapter.OnPhotoClickListener {
  private final ItemHeaderView headerView;

  private ItemHeaderRatingListener(ItemHeaderView headerView) {
    this.headerView = headerView;
  }

  public static ItemPhotosAdapter.OnPhotoClickListener create(ItemHeaderView headerView) {
    return new ItemHeaderRatingListener(headerView);
  }

  @Override
  
  public void onPhotoSelected(int position) {
    headerView.setStatus(position);
  }
}
