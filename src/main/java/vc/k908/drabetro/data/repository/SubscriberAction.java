package vc.k908.drabetro.data.repository;

import rx.g_2;

final class SubscriberAction implements g_2.b_2 {

  private final ApiService service;

  private SubscriberAction(ApiService service) {
    this.service = service;
  }

  public static g_2.b_2 forService(ApiService service) {
    return new SubscriberAction(service);
  }

  @Override public void call(Object o) {
    // Passes the argument, which must be an rx.ah, to service.getItems.
    service.getItems((rx.ah) o);
  }
}
