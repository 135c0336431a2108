/*
 * Forwards a dialog click to the presenter's gender handler; unlike the array and index listeners
 * it captures nothing else, so the presenter must interpret the clicked index on its own.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.content.DialogInterface;


final class SimpleClickListener implements DialogInterface.OnClickListener {

  private final AddEditUsedPresenter authPresenter;

  private SimpleClickListener(AddEditUsedPresenter authPresenter) {
    this.authPresenter = authPresenter;

  }

  public static DialogInterface.OnClickListener create(AddEditUsedPresenter authPresenter) {
    return new SimpleClickListener(authPresenter);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    authPresenter.onGenderSelected(dialog, which);
  }
}
