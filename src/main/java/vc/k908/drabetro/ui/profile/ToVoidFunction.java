/*
 * One shared, stateless mapping function for markRead. It casts each response to JsonObject and
 * returns NotificationRepository.toVoid of it, so every emission becomes null once checked.
 */
package vc.k908.drabetro.ui.profile;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class ToVoidFunction implements Func1 {

  private static final ToVoidFunction instance = new ToVoidFunction();

  private ToVoidFunction() {
  }

  public static Func1 getInstance() {
    return ToVoidFunction.instance;
  }

  @Override
  public Object call(Object response) {
    return NotificationRepository.toVoid((JsonObject) response);
  }
}
