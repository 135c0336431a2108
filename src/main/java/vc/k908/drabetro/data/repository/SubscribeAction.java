package vc.k908.drabetro.data.repository;

import rx.g_2;

final class SubscribeAction implements g_2.b_2 {

  private final ApiService service;

  private SubscribeAction(ApiService service) {
    this.service = service;
  }

  public static g_2.b_2 forService(ApiService service) {
    return new SubscribeAction(service);
  }

  /**
   * Passes the argument, which must be an rx.ah, to service.subscribe.
   */
  @Override public void call(Object o) {
    service.subscribe((rx.ah) o);
  }
}
