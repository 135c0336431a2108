package vc.k908.drabetro.ui.add_edit_used;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Maps each incoming Void value to the presenter's loadUsedItem result. Any other input type
 * throws ClassCastException.
 */
final class VoidMapFunc implements rx.c.e_2 {

  private final AddEditUsedPresenter authPresenter;

  private VoidMapFunc(AddEditUsedPresenter authPresenter) {
    this.authPresenter = authPresenter;
  }

  public static rx.c.e_2 create(AddEditUsedPresenter authPresenter) {
    return new VoidMapFunc(authPresenter);
  }

  @Override
  @LambdaForm$Hidden
  public Object call(Object p1) {
    return authPresenter.loadUsedItem((Void) p1);
  }
}
