/*
 * Shared stateless combiner that hands two Void results to the presenter's static ignoreResults,
 * for use where two Void streams are joined into one.
 */
package vc.k908.drabetro.ui.add_edit_used;


final class VoidCombineFunc implements rx.functions.Func2 {

  private static final VoidCombineFunc INSTANCE = new VoidCombineFunc();

  private VoidCombineFunc() { }

  public static rx.functions.Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1, Object p2) {
    return AddEditUsedPresenter.ignoreResults((Void) p1, (Void) p2);
  }
}
