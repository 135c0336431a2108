/*
 * Mapping function bound to one presenter: each Void item goes to that presenter's loadUsedItem,
 * and whatever it returns becomes the mapped value.
 */
package vc.k908.drabetro.ui.add_edit_used;


final class VoidMapFunc implements rx.functions.Func1 {

  private final AddEditUsedPresenter authPresenter;

  private VoidMapFunc(AddEditUsedPresenter authPresenter) {
    this.authPresenter = authPresenter;
  }

  public static rx.functions.Func1 create(AddEditUsedPresenter authPresenter) {
    return new VoidMapFunc(authPresenter);
  }

  @Override
  public Object call(Object p1) {
    return authPresenter.loadUsedItem((Void) p1);
  }
}
