/*
 * Adapts a dialog click into a presenter call that also carries the string array the dialog
 * offered, so the presenter can map the clicked index `which` to one of those values.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.content.DialogInterface;


final class ArrayClickListener implements DialogInterface.OnClickListener {

  private final AddEditUsedPresenter authPresenter;

  private final String[] array;

  private ArrayClickListener(AddEditUsedPresenter authPresenter, String[] array) {
    this.authPresenter = authPresenter;
    this.array = array;
  }

  public static DialogInterface.OnClickListener create(AddEditUsedPresenter authPresenter, String[] array) {
    return new ArrayClickListener(authPresenter, array);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    authPresenter.onConditionSelected(array, dialog, which);
  }
}
