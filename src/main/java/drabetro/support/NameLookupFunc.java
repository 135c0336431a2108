/*
 * Adapts MainPresenter.isActive to Rx's untyped Func1: each call casts its argument to String and
 * returns the captured presenter's result.
 */
package drabetro.support;

import rx.functions.Func1;

/**
 * {@code Func1} adaptor for calling {@link MainPresenter#isActive}
 */
final class NameLookupFunc implements Func1 {
  private final MainPresenter target;

  private NameLookupFunc(MainPresenter target) {
    this.target = target;
  }

  public static Func1 create(MainPresenter target) {
    return new NameLookupFunc(target);
  }

  @Override
  public Object call(Object p1) {
    return target.isActive((String) p1);
  }
}
