/*
 * Observable.OnSubscribe adapter holding one ApiService; when an Observable created with it is
 * subscribed, RxJava calls call with the subscriber, which is forwarded to that service.
 */
package vc.k908.drabetro.data.repository;

import rx.Observable;

final class SubscribeAction implements Observable.OnSubscribe {

  private final ApiService service;

  private SubscribeAction(ApiService service) {
    this.service = service;
  }

  public static Observable.OnSubscribe forService(ApiService service) {
    return new SubscribeAction(service);
  }

  /**
   * Passes the argument, which must be an rx.Subscriber, to service.subscribe.
   */
  @Override public void call(Object o) {
    service.clearRewardsCache((rx.Subscriber) o);
  }
}
