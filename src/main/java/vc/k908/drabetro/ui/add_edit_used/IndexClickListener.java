/*
 * Forwards a dialog click to the presenter's photo-menu handler together with the item position
 * captured at creation, so each dialog opened for a photo reports which photo the chosen menu
 * entry applies to.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.content.DialogInterface;


final class IndexClickListener implements DialogInterface.OnClickListener {

  private final AddEditUsedPresenter authPresenter;

  private final int itemPosition;

  private IndexClickListener(AddEditUsedPresenter authPresenter, int itemPosition) {
    this.authPresenter = authPresenter;
    this.itemPosition = itemPosition;
  }

  public static DialogInterface.OnClickListener create(AddEditUsedPresenter authPresenter, int itemPosition) {
    return new IndexClickListener(authPresenter, itemPosition);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    authPresenter.onPhotoMenuClick(itemPosition, dialog, which);
  }
}
