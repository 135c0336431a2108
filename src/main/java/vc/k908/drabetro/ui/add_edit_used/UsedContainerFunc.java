/*
 * Shared stateless mapping function that wraps each emitted ApiItem in a new UsedContainer; an
 * input that is not an ApiItem throws ClassCastException.
 */
package vc.k908.drabetro.ui.add_edit_used;


import vc.k908.drabetro.data.api.entities.ApiItem;

final class UsedContainerFunc implements rx.functions.Func1<Object, UsedContainer> {

  private static final UsedContainerFunc INSTANCE = new UsedContainerFunc();

  private UsedContainerFunc() { }

  public static rx.functions.Func1<Object, UsedContainer> getInstance() {
    return INSTANCE;
  }

  @Override
  public UsedContainer call(Object p1) {
    return new UsedContainer((ApiItem) p1);
  }
}
