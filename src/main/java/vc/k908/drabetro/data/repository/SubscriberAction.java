package vc.k908.drabetro.data.repository;

import rx.Observable;

final class SubscriberAction implements Observable.OnSubscribe {

  private final ApiService service;

  private SubscriberAction(ApiService service) {
    this.service = service;
  }

  public static Observable.OnSubscribe forService(ApiService service) {
    return new SubscriberAction(service);
  }

  @Override public void call(Object o) {
    // Passes the argument, which must be an rx.Subscriber, to service.getItems.
    service.queryRewards((rx.Subscriber) o);
  }
}
