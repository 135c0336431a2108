/*
 * Adapts MainPresenter.loadWithTimeout to Rx's untyped Func1: each call casts its argument to
 * String and returns the captured presenter's result.
 */
package drabetro.support;

import rx.functions.Func1;

/**
 * {@code Func1} adaptor for calling {@link MainPresenter#loadWithTimeout}
 */
final class TokenLookupFunc implements Func1 {
  private final MainPresenter target;

  private TokenLookupFunc(MainPresenter target) {
    this.target = target;
  }

  public static Func1 create(MainPresenter target) {
    return new TokenLookupFunc(target);
  }

  @Override
  public Object call(Object p1) {
    return target.loadWithTimeout((String) p1);
  }
}
