/*
 * Adapts MainPresenter.getToken to Rx's untyped Func1: each call casts its argument to NetworkType
 * and returns what the captured presenter yields for it.
 */
package drabetro.support;

import rx.functions.Func1;
import vc.k908.drabetro.NetworkType;

/**
 * {@code Func1} adaptor for calling {@link MainPresenter#getToken}
 */
final class ItemProcessFunc implements Func1 {
  private final MainPresenter target;

  private ItemProcessFunc(MainPresenter target) {
    this.target = target;
  }

  public static Func1 create(MainPresenter target) {
    return new ItemProcessFunc(target);
  }

  @Override
  public Object call(Object p1) {
    return target.getToken((NetworkType) p1);
  }
}
