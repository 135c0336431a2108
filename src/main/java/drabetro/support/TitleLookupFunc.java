/*
 * One shared, stateless Func1 that casts each argument to String and returns the static
 * MainPresenter.isFlagSet result; getInstance always hands out that instance.
 */
package drabetro.support;

import rx.functions.Func1;

/**
 * {@code Func1} adaptor for calling {@code MainPresenter#isFlagSet}
 */
final class TitleLookupFunc implements Func1 {
  private static final TitleLookupFunc INSTANCE = new TitleLookupFunc();

  private TitleLookupFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1) {
    return MainPresenter.isFlagSet((String) p1);
  }
}
