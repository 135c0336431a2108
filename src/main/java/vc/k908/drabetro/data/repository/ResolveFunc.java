/*
 * Func1 bound to one ApiService; each call casts its input to RewardsResponse and returns that
 * service's saveRewards result. forService builds a new instance on every call.
 */
package vc.k908.drabetro.data.repository;

import vc.k908.drabetro.data.api.response.RewardsResponse;

final class ResolveFunc implements rx.functions.Func1 {

  private final ApiService service;

  private ResolveFunc(ApiService service) {
    this.service = service;
  }

  public static rx.functions.Func1 forService(ApiService service) {
    return new ResolveFunc(service);
  }

  @Override public Object call(Object o) {
    return service.saveRewards((RewardsResponse) o);
  }
}
