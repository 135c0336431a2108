/*
 * Exposes the notification read call as an Observable of Void: the JSON reply is checked, then
 * replaced by null.
 */
package vc.k908.drabetro.ui.profile;

import com.google.gson.JsonObject;

import rx.Observable;

import vc.k908.drabetro.data.ApiErrors;

public class NotificationRepository extends ApiErrors {
  private NotificationApi api;
  private long userId;

  public NotificationRepository(NotificationApi api, long userId) {
    this.api = api;
    this.userId = userId;
  }

  /**
   * The shared ToVoidFunction maps each reply through toVoid below.
   */
  public Observable<Void> markRead(String id) {
    return api.markRead(id).map(ToVoidFunction.getInstance());
  }

  /**
   * An exception thrown by checkResponse inside map reaches subscribers as onError instead of the
   * null value.
   */
  static Void toVoid(JsonObject response) {
    checkResponse(response);
    return null;
  }
}
