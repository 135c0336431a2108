package vc.k908.drabetro.ui.add_edit_used;

import java.lang.invoke.LambdaForm$Hidden;

import vc.k908.drabetro.data.api.entities.ApiItem;

/**
 * One shared instance wraps each ApiItem in a new UsedContainer. Other input types throw
 * ClassCastException.
 */
final class UsedContainerFunc implements rx.c.e_2 {

  private static final UsedContainerFunc INSTANCE = new UsedContainerFunc();

  private UsedContainerFunc() { }

  public static rx.c.e_2 getInstance() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public Object call(Object p1) {
    return new UsedContainer((ApiItem) p1);
  }
}
