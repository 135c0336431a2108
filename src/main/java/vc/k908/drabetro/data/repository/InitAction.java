/*
 * Singleton RxJava Action0 whose call resets the ApiService cache; getInstance always returns the
 * same shared instance.
 */
package vc.k908.drabetro.data.repository;

final class InitAction
    implements rx.functions.Action0 {

  private static final InitAction instance = new InitAction();

  private InitAction() {
  }

  public static rx.functions.Action0 getInstance() {
    return instance;
  }

  @Override public void call() {
    ApiService.resetCache();
  }
}
