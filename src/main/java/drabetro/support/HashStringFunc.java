/*
 * One shared, stateless Func1 that casts each argument to String and returns the static
 * MainPresenter.isNotEmpty result; getInstance always hands out that instance.
 */
package drabetro.support;

import rx.functions.Func1;

/**
 * {@code Func1} adaptor for calling {@code MainPresenter#isNotEmpty}
 */
final class HashStringFunc implements Func1 {
  private static final HashStringFunc INSTANCE = new HashStringFunc();

  private HashStringFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1) {
    return MainPresenter.isNotEmpty((String) p1);
  }
}
