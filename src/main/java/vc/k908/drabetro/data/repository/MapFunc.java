/*
 * Shared stateless Func1 that maps a RewardsResponse to the result of ApiService.extractRewards;
 * other input types throw ClassCastException.
 */
package vc.k908.drabetro.data.repository;

import vc.k908.drabetro.data.api.response.RewardsResponse;

final class MapFunc
    implements rx.functions.Func1 {

  private static final MapFunc instance = new MapFunc();

  private MapFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return instance;
  }

  @Override public Object call(Object o) {
    return ApiService.extractRewards((RewardsResponse) o);
  }
}
