package vc.k908.drabetro.ui.item;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Photo selection listener that passes the selected position to ItemHeaderView.setStatus.
 */
final class ItemHeaderRatingListener implements PhotoAdapter.OnPhotoClickListener {
  private final ItemHeaderView headerView;

  private ItemHeaderRatingListener(ItemHeaderView headerView) {
    this.headerView = headerView;
  }

  public static PhotoAdapter.OnPhotoClickListener create(ItemHeaderView headerView) {
    return new ItemHeaderRatingListener(headerView);
  }

  @Override
  @LambdaForm$Hidden
  public void onPhotoSelected(int position) {
    headerView.setStatus(position);
  }
}
