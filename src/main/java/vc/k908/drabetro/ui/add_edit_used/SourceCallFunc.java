package vc.k908.drabetro.ui.add_edit_used;

import java.lang.invoke.LambdaForm$Hidden;

import rx.g_2;

/**
 * Hands the captured source and the incoming Void value to passThroughVoid. Non-Void input throws
 * ClassCastException.
 */
final class SourceCallFunc implements rx.c.e_2 {

  private final g_2 source;

  private SourceCallFunc(g_2 source) {
    this.source = source;
  }

  public static rx.c.e_2 create(g_2 source) {
    return new SourceCallFunc(source);
  }

  @Override
  @LambdaForm$Hidden
  public Object call(Object p1) {
    return AddEditUsedPresenter.passThroughVoid(source, (Void) p1);
  }
}
