package vc.k908.drabetro.ui.add_edit_used;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state, so one shared instance serves every caller. Both inputs must be Void or null.
 */
final class VoidCombineFunc implements rx.c.f_2 {

  private static final VoidCombineFunc INSTANCE = new VoidCombineFunc();

  private VoidCombineFunc() { }

  public static rx.c.f_2 getInstance() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public Object a(Object p1, Object p2) {
    return AddEditUsedPresenter.combineVoids((Void) p1, (Void) p2);
  }
}
