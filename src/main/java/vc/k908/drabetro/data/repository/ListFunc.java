/*
 * Shared stateless Func1 that casts its input to ArrayList and returns whatever
 * ApiService.isLoaded reports for that list.
 */
package vc.k908.drabetro.data.repository;

import java.util.ArrayList;

final class ListFunc
    implements rx.functions.Func1 {

  private static final ListFunc instance = new ListFunc();

  private ListFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return instance;
  }

  @Override public Object call(Object o) {
    return ApiService.isLoaded((ArrayList) o);
  }
}
